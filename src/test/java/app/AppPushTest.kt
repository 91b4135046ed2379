package app

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.RemoteMessage
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Push job: a message push for the installed (active) event is shown as a system notification; one that carries
 * the conversation's handle-message script reloads the open conversation instead.
 */
@RunWith(RobolectricTestRunner::class)
class AppPushTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private val dao = PrireRoDB.getInstance(context).dao()
    private val event = PrireRoEvent(
        "ev1", "p7", null, null, null, null, false, false, false, null, null, null, null, null,
        "https://node.example", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        0L, null, null, null, null, null, true, false, null, null,
    )
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    @After
    fun removeEvent() = runBlocking { dao.deleteEvent(event) }

    /** Stores the event, hands the push to the service and waits (up to 10 s) until [done]. */
    private fun push(data: String, done: () -> Boolean) {
        runBlocking { dao.insertEvent(event) }
        val json = """{"notification_type":"display_notification","event_id":"ev1","person_id":"p7","data":$data}"""
        PushMessagingService().onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("json_content", json).build())
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun messagePushForAnInstalledEventShowsItsNotification() {
        push("""{"notification_id":"n1","message":{"title":"Anna","body":"See you at 3"},"notification_js_info":{"path":"chats/open"}}""") {
            notifications.allNotifications.isNotEmpty()
        }

        val shown = notifications.allNotifications.single()
        assertEquals("Anna", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("See you at 3", shown.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun messagePushWithTheConversationScriptReloadsTheConversationInstead() {
        val reloads = ArrayList<Intent>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                reloads.add(intent)
            }
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("notify_or_reload_conversation"))

        push("""{"notification_id":"n2","message":{"title":"Anna","body":"Hi"},
            "handle_message_js_info":{"path":"chats/handle-new-message-from-push"}}""") { reloads.isNotEmpty() }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)

        assertTrue(reloads.single().getStringExtra("message_info")!!.contains("\"Hi\""))
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
