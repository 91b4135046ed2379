package com.prirero.android.utils.analytics

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.fragments.sync.data.EventLoader
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import com.prirero.android.utils.analytics.events.ReadNotificationEvent
import common.ApiConfig
import core.NavigationStore
import kotlinx.coroutines.runBlocking
import o.CurrentEventProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer
import shared.EventTracker

/**
 * The analytics of a joined event reach its log on its node (the backend stand-in): the sync gives the event's
 * analytics endpoint and session, and a tracked analytics event is posted there; events marked not to be tracked, the
 * app's other usage events and any event before the sync gave the endpoint stay off the node.
 */
@RunWith(RobolectricTestRunner::class)
class NodeEventLogTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start(0)
        ApiConfig.setBaseUrl(server.baseUrl())
    }

    @After
    fun clear() = runBlocking {
        server.stop()
        val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
        dao.getAllEvents().forEach { dao.deleteEvent(it) }
        CurrentEventProvider.getInstance().clear()
        NavigationStore.instance.setNavigation(null)
        EventTracker.getInstance().endpoint = null
    }

    private fun postsAfterWaiting(count: Int): List<JsonNode> {
        var waited = 0
        while (server.analyticsPosts("spring-summit").size < count && waited++ < 500) Thread.sleep(20)
        return server.analyticsPosts("spring-summit")
    }

    @Test
    fun anAnalyticsEventOfAJoinedEventReachesItsLog() = runBlocking {
        var failure: Throwable? = null
        EventLoader().load("SPRING1", true, true, false, { e, code -> failure = e ?: IllegalStateException("$code") }, { })
        assertEquals(null, failure)
        val tracker = EventTracker.getInstance()

        tracker.track(PrireRoAnalyticsEvent("view", "offline_home", "nav", jitter = 0))

        val posts = postsAfterWaiting(1)
        assertEquals(listOf("offline_home"), posts.map { it.path("document_id").asText() })
        assertEquals(tracker.getSessionId(), posts[0].path("session_id").asText())
    }

    @Test
    fun onlyTrackablePrireRoEventsReachTheNodeAndNoneWithoutTheEndpoint() {
        CurrentEventProvider.getInstance().selectEvent(PrireRoEvent(
            "spring-summit", "ann", "spring-summit-ann", "SPRING1", "key", "", false, false, false, listOf("en"), "", "", "",
            emptyMap(), server.baseUrl().trimEnd('/'), "", "", emptyMap(), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "/api/v1/eid/spring-summit/log", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "",
            emptyMap(), 0L, emptyMap(), emptyMap(), emptyMap(), "Europe/Zurich", "", false, false, emptyMap(), ""
        )) {}
        val tracker = EventTracker.getInstance()

        tracker.track(PrireRoAnalyticsEvent("view", "before_sync", "nav", jitter = 0))
        tracker.endpoint = "/api/v1/eid/spring-summit/log"
        tracker.track(PrireRoAnalyticsEvent("view", "do_not_track", "nav", jitter = 0, doNotTrack = true))
        tracker.track(ReadNotificationEvent())
        tracker.track(PrireRoAnalyticsEvent("view", "tracked", "nav", jitter = 0))

        postsAfterWaiting(1)
        Thread.sleep(500)
        assertEquals(listOf("tracked"), server.analyticsPosts("spring-summit").map { it.path("document_id").asText() })
    }
}
