/*
 * A test that a search answered late cannot replace the blocks of a search made after it. The
 * server's dispatcher is wrapped so that the first request for the feed/videos script is held
 * until a latch opens. The view model then searches "the" and "Lunch" in that order. Once Lunch's
 * single block is shown, the held first answer is let through, and the count must stay at one.
 */
package app

import androidx.lifecycle.SavedStateHandle
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.standInWithEvent
import com.prirero.android.utils.ObjectMapperFactory
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.StandInServer
import shared.EventTracker
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * A blocks list's view model: a search shows the blocks of its source that hold the searched text (four blocks of
 * spring-summit's feed/videos hold "the", one holds "Lunch").
 */
@RunWith(RobolectricTestRunner::class)
class BlocksListViewModelTest {

    @Test
    fun aSlowerEarlierSearchLeavesTheLaterOnesBlocks() {
        // Stopped in the finally block so the server shuts down even when an assertion fails.
        val server = standInWithEvent()
        try {
            // The node answers the first search only when the test lets it.
            val http = StandInServer::class.java.getDeclaredField("http").apply { isAccessible = true }.get(server) as MockWebServer
            // The earlier dispatcher is kept and still gives every answer; the wrapper only holds
            // one of them back.
            val standIn = http.dispatcher
            // getAndIncrement returns 0 only for the first matching request, so no later search is
            // held.
            val searches = AtomicInteger()
            val release = CountDownLatch(1)
            val answered = CountDownLatch(1)
            http.dispatcher = object : Dispatcher() {
                // Requests on any other path go straight to the earlier dispatcher.
                override fun dispatch(request: RecordedRequest) = if (!request.path!!.endsWith("script/feed/videos")) {
                    standIn.dispatch(request)
                } else if (searches.getAndIncrement() == 0) {
                    // The 10-second bound means the held request is still answered if the latch is
                    // never opened, so the server thread does not wait forever.
                    release.await(10, TimeUnit.SECONDS)
                    standIn.dispatch(request).also { answered.countDown() }
                } else standIn.dispatch(request)
            }
            val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"_id": "nav_videos", "type": "blocks_list_nav",
                "data_source": {"source_type": "JavaScript", "js_path": "feed/videos", "params": {}}}""", BlocksListNavDoc::class.java)
            val model = BlocksListViewModel(eventSink = EventTracker.getInstance(), savedStateHandle = SavedStateHandle(mapOf("nav_doc" to doc)))
            // Stays null until some search result has arrived.
            fun blocks() = model.logEvent().blocks?.size
            // Each round idles the main looper and sleeps 10 ms, so the default limit of 500
            // rounds is about five seconds. It returns quietly on timeout, and the assertions that
            // follow then fail.
            fun idleUntil(limit: Int = 500, done: () -> Boolean) {
                var waited = 0
                while (!done() && waited++ < limit) {
                    ShadowLooper.idleMainLooper(); Thread.sleep(10)
                }
            }

            model.search("the")
            // Waits until the first search's request has reached the server and is held, which
            // fixes the order before the second search starts.
            idleUntil { searches.get() == 1 }
            model.search("Lunch")
            idleUntil { blocks() != null }
            assertEquals(1, blocks())

            release.countDown()
            answered.await(10, TimeUnit.SECONDS)
            // Only 100 rounds here: in a passing run the count never leaves 1, so this wait simply
            // runs out.
            idleUntil(100) { blocks() != 1 }
            assertEquals(1, blocks())
        } finally {
            server.stop()
        }
    }
}
