package o

import android.app.NotificationManager
import android.content.Context
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.fragments.sync.data.EventLoader
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.services.gcm.content.EventRemovalContent
import com.prirero.android.standInWithEvent
import com.prirero.sisii16.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows.shadowOf

/**
 * The event-removal push: the named installed event is deleted, the others stay, and with the app gone to
 * the background the post-removal message of the active event is shown as a system notification (the events have no
 * node: no removal request goes out). Fails if the app still counts as in the foreground once
 * the launcher has paused. With the app in the foreground the removed active event stops being the open one and no
 * system notification is shown. An event joined through a node (the backend stand-in) is removed there first: the
 * person's auth key no longer opens its session.
 */
@RunWith(RobolectricTestRunner::class)
class OlowEventRemovalTest {

    private fun event(eid: String, active: Boolean) = PrireRoEvent(
        eid, "p1", "$eid-p1", "CODE", "key", "", false, false, false, listOf("en"), "", "", "",
        emptyMap(), "", "", "", emptyMap(), emptyMap(), emptyMap(),
        emptyMap(), emptyMap(), "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(),
        emptyMap(), emptyMap(), "Europe/Zurich", "", active, false, emptyMap(), ""
    )

    @Test
    fun theNamedEventIsRemovedAndItsMessageNotifiedInTheBackground() {
        val app = RuntimeEnvironment.getApplication()
        val dao = PrireRoDB.getInstance(app).dao()
        // The database outlives a test: start from no installed event
        runBlocking { dao.getAllEvents().forEach { dao.deleteEvent(it) } }
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().pause().stop()
        runBlocking { listOf(event("e1", active = true), event("e2", active = false)).forEach { dao.insertEvent(it) } }
        val content = NotificationProcessor.getData(
            """{"notification_type":"event_removal","event_id":"e1","person_id":"p1",
               "data":{"post_removal_message":{"title":"Removed","body":"The event has ended"}}}"""
        ) as EventRemovalContent

        EventRemovalHandler(content).process()

        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        var rounds = 0
        while (manager.size() == 0 && rounds++ < 500) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertEquals(listOf("e2-p1"), runBlocking { dao.getAllEvents().map { it.appEIDPID } })
        assertEquals("Removed", manager.allNotifications.single().extras.getString("android.title"))
    }

    @Test
    fun theOpenEventRemovedInTheForegroundIsClosedWithoutASystemNotification() {
        val app = RuntimeEnvironment.getApplication()
        val dao = PrireRoDB.getInstance(app).dao()
        runBlocking { dao.getAllEvents().forEach { dao.deleteEvent(it) } }
        // The launcher settles on the landing before the events are in, so its start-up sync selects none of them
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var settling = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && settling++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        val open = event("e1", active = true)
        runBlocking { listOf(open, event("e2", active = false)).forEach { dao.insertEvent(it) } }
        CurrentEventProvider.getInstance().selectEvent(open) {}
        val content = NotificationProcessor.getData(
            """{"notification_type":"event_removal","event_id":"e1","person_id":"p1",
               "data":{"post_removal_message":{"title":"Removed","body":"The event has ended"}}}"""
        ) as EventRemovalContent

        EventRemovalHandler(content).process()

        var rounds = 0
        while (CurrentEventProvider.getInstance().currentEvent != null && rounds++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        assertEquals(null, CurrentEventProvider.getInstance().currentEvent)
        assertEquals(listOf("e2-p1"), runBlocking { dao.getAllEvents().map { it.appEIDPID } })
        assertEquals(0, shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).size())
    }

    @Test
    fun anEventWithANodeIsRemovedThereFirst() {
        val server = standInWithEvent()
        try {
            val event = CurrentEventProvider.getInstance().currentEvent!!
            val session = { runBlocking { EventLoader().fetchSession(event.nodeUrl, event.eid, HashMap(event.serverAuthHeaders)) } }
            assertTrue(session() is NetworkResult.Success)

            EventRemovalHandler(NotificationProcessor.getData(
                """{"notification_type":"event_removal","event_id":"spring-summit","person_id":"ann","data":{}}"""
            ) as EventRemovalContent).process()

            val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
            var rounds = 0
            while (runBlocking { dao.getAllEvents() }.isNotEmpty() && rounds++ < 500) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
            assertEquals(emptyList<PrireRoEvent>(), runBlocking { dao.getAllEvents() })
            assertTrue(session() is NetworkResult.Error)
        } finally {
            server.stop()
        }
    }
}
