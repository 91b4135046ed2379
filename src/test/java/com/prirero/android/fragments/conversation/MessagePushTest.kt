/*
 * Drives the launcher activity under Robolectric with an event already selected, then sends the
 * local broadcast that carries a new message's JSON and checks the system notification that
 * follows. The event is selected before the activity is set up. The main looper is idled after
 * setup and again after the broadcast, so the activity's receiver has run before the notification
 * manager's shadow is read. The @After step clears the selected event so the next test starts with
 * none.
 */
package com.prirero.android.fragments.conversation

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import o.CurrentEventProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * A new message for a conversation that is not open: the launcher's message receiver shows it as a system
 * notification under the conversation's id, which the conversation screen takes off when it opens.
 */
@RunWith(RobolectricTestRunner::class)
class MessagePushTest {

    /**
     * JUnit runs this after each test whether it passes or fails, so the selected event never
     * reaches another test in the same process.
     */
    @After
    fun clear() = CurrentEventProvider.getInstance().clear()

    @Test
    fun aMessageForAConversationThatIsNotOpenShowsItsNotification() {
        val application = RuntimeEnvironment.getApplication()
        CurrentEventProvider.getInstance().selectEvent(PrireRoEvent(
            "ev1", "p7", null, null, null, null, false, false, false, null, null, null, null, null,
            "https://node.example", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            0L, null, null, null, null, null, true, false, null, null,
        )) {}
        Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        ShadowLooper.idleMainLooper()

        LocalBroadcastManager.getInstance(application).sendBroadcast(Intent("notify_or_reload_conversation").putExtra("message_info",
            """{"notification_id":"conv-7","message":{"title":"Anna","body":"See you at 3"},"notification_js_info":{"path":"chats/open"}}"""))
        ShadowLooper.idleMainLooper()

        val notifications = shadowOf(application.getSystemService(NotificationManager::class.java))
        // The notification is posted under the hash of its notification_id string, so it is looked
        // up by "conv-7".hashCode(). If nothing was posted under that id, the assertions below
        // fail.
        val shown = notifications.getNotification("conv-7".hashCode())
        assertEquals("Anna", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("See you at 3", shown.extras.getString(Notification.EXTRA_TEXT))
    }
}
