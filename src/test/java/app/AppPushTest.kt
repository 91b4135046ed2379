package app

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push job: a message push for an installed event is shown as a system notification. */
@RunWith(RobolectricTestRunner::class)
class AppPushTest {

    @Test
    fun messagePushForAnInstalledEventShowsItsNotification() {
        val context: Application = RuntimeEnvironment.getApplication()
        val event = PrireRoEvent(
            "ev1", "p7", null, null, null, null, false, false, false, null, null, null, null, null,
            "https://node.example", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            0L, null, null, null, null, null, true, false, null, null,
        )
        val dao = PrireRoDB.getInstance(context).dao()
        runBlocking { dao.insertEvent(event) }
        val json = """{"notification_type":"display_notification","event_id":"ev1","person_id":"p7","data":
            {"notification_id":"n1","message":{"title":"Anna","body":"See you at 3"},"notification_js_info":{"path":"chats/open"}}}"""

        PushMessagingService().onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("json_content", json).build())

        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 10_000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        runBlocking { dao.deleteEvent(event) }
        val shown = notifications.allNotifications.single()
        assertEquals("Anna", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("See you at 3", shown.extras.getString(Notification.EXTRA_TEXT))
    }
}
