package o

import android.os.Looper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shared.EventTracker

/**
 * The node's analytics log (o/PrireRoEventStrategy): an event tracked while the node's host cannot be found is
 * queued for the event and person (their appEIDPID, flagged offline_event); once the node answers again, the flush
 * (the app going to the background) posts the queue to the log as one list and empties it.
 */
@RunWith(RobolectricTestRunner::class)
class OmrOfflineAnalyticsTest {
    private val node = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    private fun event(nodeUrl: String) = PrireRoEvent(
        "e1", "p1", "e1-p1", "CODE1", "key", "", false, false, false, listOf("en"), "", "", "",
        emptyMap(), nodeUrl, "", "", emptyMap(), emptyMap(), emptyMap(),
        emptyMap(), emptyMap(), "/api/v1/eid/e1/log", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(),
        0L, emptyMap(), emptyMap(), emptyMap(), "Europe/Zurich", "", false, false, emptyMap(), ""
    )

    @After
    fun clear() = runBlocking {
        node.stop(0)
        val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
        dao.deleteAnalyticsEvents("e1-p1")
        CurrentEventProvider.getInstance().clear()
        EventTracker.getInstance().endpoint = null
    }

    @Test
    fun anEventTrackedWithoutTheNodeIsQueuedAndPostedByTheFlush() = runBlocking {
        val posts = ArrayBlockingQueue<String>(4)
        node.createContext("/") { exchange ->
            posts.add(exchange.requestURI.toString() + " " + exchange.requestBody.readBytes().decodeToString())
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        node.start()
        val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
        CurrentEventProvider.getInstance().selectEvent(event("http://node.invalid")) {}
        EventTracker.getInstance().endpoint = "/api/v1/eid/e1/log"

        EventTracker.getInstance().track(PrireRoAnalyticsEvent("view", "offline_home", "nav", jitter = 0))
        var rounds = 0
        while (dao.getAnalyticsEvents("e1-p1") == null && rounds++ < 500) Thread.sleep(10)
        val queued = dao.getAnalyticsEvents("e1-p1")
        assertNotNull(queued)
        assertEquals(true, queued!!.events.single()["offline_event"])

        CurrentEventProvider.getInstance().selectEvent(event("http://127.0.0.1:${node.address.port}")) {}
        EventTracker.getInstance().flush()

        // The flush runs on the app's scope, on the main thread.
        var post: String? = null
        rounds = 0
        while (post == null && rounds++ < 500) {
            shadowOf(Looper.getMainLooper()).idle()
            post = posts.poll(20, TimeUnit.MILLISECONDS)
        }
        assertNotNull("the queued events were not posted", post)
        assertEquals("/api/v1/eid/e1/log?platform=android&env=native", post!!.substringBefore(' '))
        assertTrue(post, post.contains("\"events\":[{") && post.contains("\"document_id\":\"offline_home\"") &&
            post.contains("\"offline_event\":true"))
        rounds = 0
        while (dao.getAnalyticsEvents("e1-p1") != null && rounds++ < 500) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNull(dao.getAnalyticsEvents("e1-p1"))
    }
}
