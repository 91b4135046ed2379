package com.prirero.android.utils.analytics

import com.prirero.android.standInWithEvent
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import com.prirero.android.utils.analytics.events.ReadNotificationEvent
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shared.EventTracker

/**
 * A tracked analytics event is posted to the synced event's log endpoint on its node (the backend stand-in's, which
 * keeps it); events marked not to be tracked, the app's other usage events and any event before the sync gave the
 * endpoint stay off the node.
 */
@RunWith(RobolectricTestRunner::class)
class NodeEventLogTest {
    private val server = standInWithEvent()

    @After
    fun clear() {
        server.stop()
        EventTracker.getInstance().endpoint = null
    }

    private fun posts() = server.requests("spring-summit/log").toList().map { it.toString() }

    /** Whether a post of [documentId] reaches the node's log; a former test's tracking on the shared tracker may post beside it. */
    private fun logged(documentId: String): Boolean {
        repeat(500) {
            if (posts().any { it.contains("\"document_id\":\"$documentId\"") }) return true
            Thread.sleep(10)
        }
        return false
    }

    @Test
    fun trackedEventIsPostedToTheNodesLog() {
        EventTracker.getInstance().track(PrireRoAnalyticsEvent("view", "offline_home", "nav", jitter = 0))

        assertTrue(logged("offline_home"))
    }

    @Test
    fun onlyTrackablePrireRoEventsReachTheNodeAndNoneWithoutTheEndpoint() {
        val tracker = EventTracker.getInstance()
        val endpoint = tracker.endpoint
        tracker.endpoint = null

        tracker.track(PrireRoAnalyticsEvent("view", "before_sync", "nav", jitter = 0))
        tracker.endpoint = endpoint
        tracker.track(PrireRoAnalyticsEvent("view", "do_not_track", "nav", jitter = 0, doNotTrack = true))
        tracker.track(ReadNotificationEvent())
        tracker.track(PrireRoAnalyticsEvent("view", "tracked", "nav", jitter = 0))

        assertTrue(logged("tracked"))
        Thread.sleep(500)
        // A former test's tracking on the shared tracker may post beside it; none of these three does.
        val posts = posts()
        assertTrue(posts.toString(), posts.none { it.contains("before_sync") || it.contains("do_not_track") || it.contains("read_notification_evt") })
    }
}
