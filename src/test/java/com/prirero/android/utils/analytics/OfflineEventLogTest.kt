package com.prirero.android.utils.analytics

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import o.CurrentEventProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import shared.EventTracker

/**
 * An analytics event that cannot reach the node (its host is unknown) is queued for the event; the flush as the app
 * goes to the background posts the queue, marked offline, and empties it once the node took it.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineEventLogTest {
    private val node = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()

    @After
    fun clear() {
        node.stop(0)
        CurrentEventProvider.getInstance().clear()
        EventTracker.getInstance().endpoint = null
    }

    private fun event(nodeUrl: String) = PrireRoEvent(
        "e1", "p1", null, "CODE1", "key", "", false, false, false, listOf("en"), "", "", "",
        emptyMap(), nodeUrl, "", "", emptyMap(), emptyMap(), emptyMap(),
        emptyMap(), emptyMap(), "/log", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(),
        0L, emptyMap(), emptyMap(), emptyMap(), "Europe/Zurich", "", false, false, emptyMap(), ""
    )

    @Test
    fun eventQueuedOfflineIsPostedByTheFlush() = runBlocking {
        val posts = ArrayBlockingQueue<String>(4)
        node.createContext("/") { exchange ->
            posts.add(exchange.requestURI.toString() + " " + exchange.requestBody.readBytes().decodeToString())
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        node.start()
        EventTracker.getInstance().endpoint = "/log"
        CurrentEventProvider.getInstance().selectEvent(event("http://node.invalid")) {}

        EventTracker.getInstance().track(PrireRoAnalyticsEvent("view", "offline_home", "nav", jitter = 0))
        var waited = 0
        while (dao.getAnalyticsEvents("e1-p1") == null && waited++ < 500) Thread.sleep(20)
        assertEquals(1, dao.getAnalyticsEvents("e1-p1")!!.events.size)

        CurrentEventProvider.getInstance().selectEvent(event("http://127.0.0.1:${node.address.port}")) {}
        EventTracker.getInstance().flush()

        // The flush runs on the app's scope, on the main looper
        var post: String? = null
        waited = 0
        while (post == null && waited++ < 500) {
            ShadowLooper.idleMainLooper()
            post = posts.poll(20, TimeUnit.MILLISECONDS)
        }
        assertEquals("/log?platform=android&env=native", post!!.substringBefore(' '))
        assertTrue(post, post.contains("\"events\":[{") && post.contains("\"offline_event\":true"))
        waited = 0
        while (dao.getAnalyticsEvents("e1-p1") != null && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }
        assertNull(dao.getAnalyticsEvents("e1-p1"))
    }
}
