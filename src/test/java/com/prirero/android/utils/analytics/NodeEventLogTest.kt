package com.prirero.android.utils.analytics

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.fragments.sync.data.EventLoader
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import com.prirero.android.utils.analytics.events.ReadNotificationEvent
import com.sun.net.httpserver.HttpServer
import core.NavigationStore
import java.net.InetSocketAddress
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import o.CurrentEventProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import shared.EventTracker

/**
 * A tracked analytics event is posted to the synced event's log endpoint on its node; events marked not to be tracked,
 * the app's other usage events and any event before the sync gave the endpoint stay off the node.
 */
@RunWith(RobolectricTestRunner::class)
class NodeEventLogTest {
    private val node = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun clear() = runBlocking {
        node.stop(0)
        val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
        dao.getAllEvents().forEach { dao.deleteEvent(it) }
        CurrentEventProvider.getInstance().clear()
        NavigationStore.instance.setNavigation(null)
        EventTracker.getInstance().endpoint = null
    }

    @Test
    fun trackedEventIsPostedToTheNodesLog() = runBlocking {
        val posts = ArrayBlockingQueue<String>(4)
        node.createContext("/") { exchange ->
            posts.add(exchange.requestURI.toString() + " " + exchange.requestBody.readBytes().decodeToString())
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        node.start()
        val event = PrireRoEvent(
            "e1", "p1", "e1-p1", "CODE1", "key", "", false, false, false, listOf("en"), "", "", "",
            emptyMap(), "http://127.0.0.1:${node.address.port}", "", "", emptyMap(), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "/api/v1/eid/e1/log", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(),
            0L, emptyMap(), emptyMap(), emptyMap(), "Europe/Zurich", "", false, false, emptyMap(), ""
        )
        PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao().insertEvent(event)
        EventLoader().load("CODE1", true, true, false, { _, _ -> }, { })

        EventTracker.getInstance().track(PrireRoAnalyticsEvent("view", "offline_home", "nav", jitter = 0))

        val post = posts.poll(10, TimeUnit.SECONDS)!!
        assertEquals("/api/v1/eid/e1/log?platform=android&env=native", post.substringBefore(' '))
        assertTrue(post, post.contains("\"document_id\":\"offline_home\""))
    }

    @Test
    fun onlyTrackablePrireRoEventsReachTheNodeAndNoneWithoutTheEndpoint() {
        val posts = ArrayBlockingQueue<String>(8)
        node.createContext("/") { exchange ->
            posts.add(exchange.requestBody.readBytes().decodeToString())
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        node.start()
        CurrentEventProvider.getInstance().selectEvent(PrireRoEvent(
            "e1", "p1", "e1-p1", "CODE1", "key", "", false, false, false, listOf("en"), "", "", "",
            emptyMap(), "http://127.0.0.1:${node.address.port}", "", "", emptyMap(), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "/log", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(),
            0L, emptyMap(), emptyMap(), emptyMap(), "Europe/Zurich", "", false, false, emptyMap(), ""
        )) {}
        val tracker = EventTracker.getInstance()

        tracker.track(PrireRoAnalyticsEvent("view", "before_sync", "nav", jitter = 0))
        tracker.endpoint = "/log"
        tracker.track(PrireRoAnalyticsEvent("view", "do_not_track", "nav", jitter = 0, doNotTrack = true))
        tracker.track(ReadNotificationEvent())
        tracker.track(PrireRoAnalyticsEvent("view", "tracked", "nav", jitter = 0))

        val post = posts.poll(10, TimeUnit.SECONDS)!!
        assertTrue(post, post.contains("\"document_id\":\"tracked\""))
        assertEquals(null, posts.poll(500, TimeUnit.MILLISECONDS))
    }
}
