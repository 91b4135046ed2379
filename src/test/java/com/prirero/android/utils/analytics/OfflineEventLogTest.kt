package com.prirero.android.utils.analytics

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import kotlinx.coroutines.runBlocking
import o.CurrentEventProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import server.StandInServer
import shared.EventTracker

/**
 * An analytics event that cannot reach the node (its host is unknown) is queued for the event; the flush as the app
 * goes to the background posts the queue, marked offline, to the event's log on its node (the backend stand-in) and
 * empties it once the node took it.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineEventLogTest {
    private val server = StandInServer.start(0)
    private val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()

    @After
    fun clear() {
        server.stop()
        CurrentEventProvider.getInstance().clear()
        EventTracker.getInstance().endpoint = null
    }

    private fun event(nodeUrl: String) = PrireRoEvent(
        "spring-summit", "ann", null, "SPRING1", "key", "", false, false, false, listOf("en"), "", "", "",
        emptyMap(), nodeUrl, "", "", emptyMap(), emptyMap(), emptyMap(),
        emptyMap(), emptyMap(), "/api/v1/eid/spring-summit/log", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(),
        0L, emptyMap(), emptyMap(), emptyMap(), "Europe/Zurich", "", false, false, emptyMap(), ""
    )

    @Test
    fun eventQueuedOfflineIsPostedByTheFlush() = runBlocking {
        EventTracker.getInstance().endpoint = "/api/v1/eid/spring-summit/log"
        CurrentEventProvider.getInstance().selectEvent(event("http://node.invalid")) {}

        EventTracker.getInstance().track(PrireRoAnalyticsEvent("view", "offline_home", "nav", jitter = 0))
        var waited = 0
        while (dao.getAnalyticsEvents("spring-summit-ann") == null && waited++ < 500) Thread.sleep(20)
        assertEquals(1, dao.getAnalyticsEvents("spring-summit-ann")!!.events.size)

        CurrentEventProvider.getInstance().selectEvent(event(server.baseUrl().trimEnd('/'))) {}
        EventTracker.getInstance().flush()

        // The flush runs on the app's scope, on the main looper
        waited = 0
        while (server.analyticsPosts("spring-summit").isEmpty() && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }
        val queued = server.analyticsPosts("spring-summit").single().path("events")
        assertEquals(listOf("offline_home"), queued.map { it.path("document_id").asText() })
        assertEquals(true, queued[0].path("offline_event").asBoolean())
        waited = 0
        while (dao.getAnalyticsEvents("spring-summit-ann") != null && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }
        assertNull(dao.getAnalyticsEvents("spring-summit-ann"))
    }
}
