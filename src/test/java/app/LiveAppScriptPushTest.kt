/*
 * Tests how PushMessagingService handles a live_app_script push, calling onMessageReceived
 * directly with the whole payload as one JSON string under json_content. Each test first stores
 * event ev1 for person p7 in PrireRoDB. It then watches three things: the shadow
 * NotificationManager, the preferences entry keyed by event.appEIDPID that holds the kept script,
 * and local broadcasts of EXECUTE_PRIRERO_FUNCTION, whose target_object maps a receiver collects.
 * The two tests' events differ in one boolean constructor argument, and the second test also
 * selects its event through CurrentEventProvider before the push.
 */
package app

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.RemoteMessage
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import kotlinx.coroutines.runBlocking
import o.CurrentEventProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The live app script push: for an installed event that is not open, the push's message is shown as a
 * notification and its script is kept; tapping the notification opens the event, which plays the script once. For
 * the event that is open, the script plays at once and its notification is taken off again.
 */
@RunWith(RobolectricTestRunner::class)
class LiveAppScriptPushTest {

    /**
     * The application context, from which the database, preferences, notification manager and
     * broadcast manager are all obtained.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Idles the main looper and sleeps 10 ms per round for at most 500 rounds, about five seconds.
     * It never fails by itself; the assertions after it do.
     */
    private fun waitFor(done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    @Test
    fun theScriptWaitsInItsNotificationAndPlaysWhenTheEventOpens() {
        // The id "ev1" and person "p7" match the push's event_id and person_id.
        val event = PrireRoEvent(
            "ev1", "p7", null, null, null, null, false, false, false, null, null, null, null, null,
            "https://node.example", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            0L, null, null, null, null, null, false, false, null, null,
        )
        // Inserted inside runBlocking so the row exists before the push is handled.
        runBlocking { PrireRoDB.getInstance(context).dao().insertEvent(event) }
        // The kept script is looked up here under event.appEIDPID.
        val saved = context.getSharedPreferences("legal_encrypted_shared_prefs", Context.MODE_PRIVATE)
        // The body "Vote now" becomes the notification text, and app_script_info is the script
        // kept for later.
        PushMessagingService().onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").addData("json_content",
            """{"notification_type":"live_app_script","event_id":"ev1","person_id":"p7","data":{
               "non_active_event_message":{"title":"Live poll","body":"Vote now"},
               "app_script_info":{"target":"actions/edit-profile","params":{"_nav_id":"nav_menu"}}}}""").build())
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // The notification may be posted after onMessageReceived returns, so the test polls for
        // it.
        waitFor { notifications.size() > 0 }
        // single() also fails if more than one notification was posted.
        val shown = notifications.allNotifications.single()
        assertEquals("Vote now", shown.extras.getString(Notification.EXTRA_TEXT))
        assertNotNull(saved.getString(event.appEIDPID, null))

        val functions = ArrayList<Map<*, *>>()
        // Collects the target_object map of every function broadcast.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                functions += intent.getSerializableExtra("target_object") as Map<*, *>
            }
        }
        // Registered before the activity starts, so the broadcast of the played script is not
        // missed.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION"))
        // savedIntent is the Intent held by the notification's PendingIntent, so starting the
        // activity with it acts like a tap.
        Robolectric.buildActivity(PrireRoActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup()
        waitFor { functions.isNotEmpty() }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)

        // The target actions/edit-profile with _nav_id nav_menu plays as an openNav function.
        assertEquals("openNav", functions.first()["method"])
        // The entry is gone once played, which keeps the script from playing a second time.
        assertNull(saved.getString(event.appEIDPID, null))
    }

    @Test
    fun theScriptOfTheOpenEventPlaysAtOnceAndLeavesNoNotification() {
        // Same event, with the one boolean argument set to true.
        val event = PrireRoEvent(
            "ev1", "p7", null, null, null, null, false, false, false, null, null, null, null, null,
            "https://node.example", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            0L, null, null, null, null, null, true, false, null, null,
        )
        runBlocking { PrireRoDB.getInstance(context).dao().insertEvent(event) }
        // Makes this the current event; the callback does nothing.
        CurrentEventProvider.getInstance().selectEvent(event) {}
        val functions = ArrayList<Map<*, *>>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                functions += intent.getSerializableExtra("target_object") as Map<*, *>
            }
        }
        // Registered before the push, because here the script plays at once.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION"))
        PushMessagingService().onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").addData("json_content",
            """{"notification_type":"live_app_script","event_id":"ev1","person_id":"p7","data":{
               "non_active_event_message":{"title":"Live poll","body":"Vote now"},
               "app_script_info":{"target":"actions/edit-profile","params":{"_nav_id":"nav_menu"}}}}""").build())
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val saved = context.getSharedPreferences("legal_encrypted_shared_prefs", Context.MODE_PRIVATE)
        // Waits until all three hold together: a function has been broadcast, no notification
        // remains and no script is kept.
        waitFor { functions.isNotEmpty() && notifications.size() == 0 && saved.getString(event.appEIDPID, null) == null }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)

        // single() proves the script played exactly once.
        assertEquals("openNav", functions.single()["method"])
        assertTrue(notifications.allNotifications.isEmpty())
        assertNull(saved.getString(event.appEIDPID, null))
    }
}
