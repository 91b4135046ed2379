/*
 * Each push is driven by building a `RemoteMessage` whose `json_content` holds the push JSON and
 * handing it straight to a new `PushMessagingService`. `push()` first stores an active and an
 * inactive event for the same person, then idles the main looper until a condition holds or a
 * deadline passes. Results are read from the shadow `NotificationManager`, from receivers
 * registered on `LocalBroadcastManager`, and from the tracked analytics events. `removeEvent`
 * deletes both events after each test.
 */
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
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.utils.analytics.events.PollNotificationSeenEvent
import kotlinx.coroutines.runBlocking
import o.CurrentEventProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shared.EventTracker

/**
 * Push job: a message push for the installed (active) event is shown as a system notification; one that carries
 * the conversation's handle-message script reloads the open conversation instead, unless its event is not the
 * active one. A push without its person is dropped. A tap on the notification opens its event and runs its script.
 * A poll's push is tracked as seen; a push whose JSON is broken or of no known type shows nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AppPushTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private val dao = PrireRoDB.getInstance(context).dao()
    /**
     * Event ev1 for person p7, marked active (`true` in the `activeEvent` position), with a node
     * URL.
     */
    private val event = PrireRoEvent(
        "ev1", "p7", null, null, null, null, false, false, false, null, null, null, null, null,
        "https://node.example", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        0L, null, null, null, null, null, true, false, null, null,
    )
    /**
     * The shadow records every notification posted, which the tests read back.
     */
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    /**
     * Same person and node as `event`, but not active.
     */
    private val inactive = PrireRoEvent(
        "ev2", "p7", null, null, null, null, false, false, false, null, null, null, null, null,
        "https://node.example", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        0L, null, null, null, null, null, false, false, null, null,
    )

    /**
     * Both events go, so each test starts with a store in which `push` inserts them anew.
     */
    @After
    fun removeEvent() = runBlocking { dao.deleteEvent(event); dao.deleteEvent(inactive) }

    /** Stores the events, hands the push to the service and waits (up to [millis]) until [done]. */
    private fun push(data: String, ids: String = """"event_id":"ev1","person_id":"p7"""", millis: Long = 10_000, done: () -> Boolean) {
        // Stored before the message arrives, since the service looks up the push's event.
        runBlocking { dao.insertEvent(event); dao.insertEvent(inactive) }
        val json = """{"notification_type":"display_notification",$ids,"data":$data}"""
        // Calls the service directly, without a messaging transport.
        PushMessagingService().onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("json_content", json).build())
        val deadline = System.currentTimeMillis() + millis
        // Returns without failing at the deadline; the caller's assertions decide. For example,
        // `millis` = 1000 with `done` always false waits the full second.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun messagePushForAnInstalledEventShowsItsNotification() {
        // A `notification_js_info` without a conversation script, for the active event.
        push("""{"notification_id":"n1","message":{"title":"Anna","body":"See you at 3"},"notification_js_info":{"path":"chats/open"}}""") {
            notifications.allNotifications.isNotEmpty()
        }

        // `single` also proves that only one notification was posted.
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
        // Catches the reload broadcast that a conversation script triggers for the active event.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("notify_or_reload_conversation"))

        // ev1 is active and the push carries `handle_message_js_info`, so a reload is expected and
        // no notification.
        push("""{"notification_id":"n2","message":{"title":"Anna","body":"Hi"},
            "handle_message_js_info":{"path":"chats/handle-new-message-from-push"}}""") { reloads.isNotEmpty() }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)

        // The message info passed on holds the push body.
        assertTrue(reloads.single().getStringExtra("message_info")!!.contains("\"Hi\""))
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun theConversationScriptOfAnotherEventsPushShowsItsNotificationAndAPushWithoutPersonShowsNothing() {
        val reloads = ArrayList<Intent>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                reloads.add(intent)
            }
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("notify_or_reload_conversation"))
        val data = """{"notification_id":"n3","message":{"title":"Ben","body":"Hello"},"notification_js_info":{"path":"chats/open"},
            "handle_message_js_info":{"path":"chats/handle-new-message-from-push"}}"""

        // No person: the push is malformed and nothing is shown or reloaded.
        push(data, """"event_id":"ev2"""", 1_000) { false }
        assertTrue(notifications.allNotifications.isEmpty())

        // Installed but not the active event: its conversation is not open, so the message is notified.
        push(data, """"event_id":"ev2","person_id":"p7"""") { notifications.allNotifications.isNotEmpty() }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        assertEquals("Ben", notifications.allNotifications.single().extras.getString(Notification.EXTRA_TITLE))
        assertTrue(reloads.isEmpty())
    }

    @Test
    fun aTapOnTheMessageNotificationOpensItsEventRunsItsScriptAndClearsTheNotifications() {
        // A target with params, for the inactive ev2.
        push("""{"notification_id":"n4","message":{"title":"Anna","body":"Room 2"},
            "notification_js_info":{"target":"actions/edit-profile","params":{"_nav_id":"nav_menu"}}}""",
            """"event_id":"ev2","person_id":"p7"""") { notifications.allNotifications.isNotEmpty() }
        val shown = notifications.allNotifications.single()

        // Each executed function's `target_object` map, in order.
        val functions = ArrayList<Map<*, *>>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                functions += intent.getSerializableExtra("target_object") as Map<*, *>
            }
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION"))
        // Starts the activity with the intent that the notification's content `PendingIntent`
        // carries, as a tap would.
        Robolectric.buildActivity(PrireRoActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup()
        val deadline = System.currentTimeMillis() + 10_000
        while (functions.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)

        // The notification's target arrives as an `openNav` function.
        assertEquals("openNav", functions.first()["method"])
        // Opening the notification made ev2 the current event.
        assertEquals("ev2", CurrentEventProvider.getInstance().currentEvent!!.eid)
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun aPollPushIsTrackedAsSeenAndBrokenOrUnknownPushesShowNothing() {
        // Broken JSON and a push of an unhandled type are handed in without waiting; the single
        // notification asserted below shows they posted nothing.
        for (json in listOf("{not json", """{"notification_type":"poll_reminder","event_id":"ev2","person_id":"p7"}""")) {
            PushMessagingService().onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("json_content", json).build())
        }
        // A poll push whose `execution_id` x1 is expected in the tracked seen event.
        push("""{"notification_id":"n5","message":{"title":"Poll","body":"Vote now"},"notification_js_info":{"path":"polls/open"},
            "ctx":"polls","doc_id":"ls1","execution_id":"x1","type":"vote"}""", """"event_id":"ev2","person_id":"p7"""") {
            notifications.allNotifications.isNotEmpty()
        }

        assertEquals("Vote now", notifications.allNotifications.single().extras.getString(Notification.EXTRA_TEXT))
        // The last such event is taken, since the tracker may hold ones from earlier pushes.
        val seen = EventTracker.getInstance().trackedEvents().filterIsInstance<PollNotificationSeenEvent>().last()
        val property = seen.property as PollNotificationSeenEvent.Property
        assertEquals("x1", property.executionId)
        // The tracked type is "poll-execution", not the push's own "vote".
        assertEquals("poll-execution", property.type)
    }
}
