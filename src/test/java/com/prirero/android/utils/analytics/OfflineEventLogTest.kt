package com.prirero.android.utils.analytics

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import kotlinx.coroutines.runBlocking
import o.CurrentEventProvider
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import server.StandInServer
import shared.EventTracker

/**
 * An analytics event that cannot reach the node (its host is unknown) is queued for the event; the flush as the app
 * goes to the background posts the queue, marked offline, and empties it once the node (the backend stand-in) took it.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineEventLogTest {
    private val node = StandInServer.start(0)
    private val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()

    @After
    fun clear() {
        node.stop()
        CurrentEventProvider.getInstance().clear()
        EventTracker.getInstance().endpoint = null
    }

    private fun event(nodeUrl: String) = PrireRoEvent(
        "spring-summit", "p1", null, "CODE1", "key", "", false, false, false, listOf("en"), "", "", "",
        emptyMap(), nodeUrl, "", "", emptyMap(), emptyMap(), emptyMap(),
        emptyMap(), emptyMap(), "/api/v1/eid/spring-summit/log", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(),
        0L, emptyMap(), emptyMap(), emptyMap(), "Europe/Zurich", "", false, false, emptyMap(), ""
    )

    @Test
    fun eventQueuedOfflineIsPostedByTheFlush() = runBlocking {
        EventTracker.getInstance().endpoint = "/api/v1/eid/spring-summit/log"
        CurrentEventProvider.getInstance().selectEvent(event("http://node.invalid")) {}

        EventTracker.getInstance().track(PrireRoAnalyticsEvent("view", "offline_home", "nav", jitter = 0))
        // Leftover tracking of an earlier test on the shared tracker may queue beside it, before or after.
        suspend fun queued() = dao.getAnalyticsEvents("spring-summit-p1")?.events?.any { it.values.contains("offline_home") } == true
        var waited = 0
        while (!queued() && waited++ < 500) Thread.sleep(20)
        assertTrue(queued())

        CurrentEventProvider.getInstance().selectEvent(event(node.baseUrl().trimEnd('/'))) {}
        EventTracker.getInstance().flush()

        // The flush runs on the app's scope, on the main looper; its post is the queue's ("events"), beside any a former
        // test's tracking makes
        var post: String? = null
        waited = 0
        while (post == null && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
            post = node.requests("spring-summit/log").toList().map { it.toString() }.firstOrNull { it.contains("\"events\":[{") }
        }
        assertTrue("$post", post != null && post.contains("\"offline_event\":true") && post.contains("offline_home"))
        waited = 0
        while (dao.getAnalyticsEvents("spring-summit-p1") != null && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }
        assertNull(dao.getAnalyticsEvents("spring-summit-p1"))
    }
}
