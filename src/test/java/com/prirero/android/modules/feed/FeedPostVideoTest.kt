package com.prirero.android.modules.feed

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.prirero.android.PrireRoActivity
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.standInWithEvent
import com.prirero.android.ui.player.PlayerFragment
import com.prirero.sisii16.R
import common.Repository
import java.time.Duration
import o.FunctionFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * A feed post's video (the stand-in's Recordings feed, whose first post carries the keynote's video): on screen as the
 * list settles it plays in place in the feed's shared player, a tap opens the full-screen player with it, scrolled away
 * it stops, and it plays again when the app comes back from the background.
 */
@RunWith(RobolectricTestRunner::class)
class FeedPostVideoTest {
    private val server = standInWithEvent()

    // androidx.startup's provider starts the process lifecycle, on which ComponentManager sets the player up and closes it.
    private val controller = Robolectric.setupContentProvider(InitializationProvider::class.java)
        .let { Robolectric.buildActivity(PrireRoActivity::class.java).setup() }
    private val activity = controller.get()
    private val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    @After
    fun stop() {
        // The app leaves the front, so the next test's process lifecycle starts from the background.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    private fun idle(until: () -> Boolean) {
        var waited = 0
        while (!until() && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    private val videoUrl get() = server.baseUrl() + "videos/keynote.mp4"
    private fun player() = Repository.instance.playerController?.player

    /** The stand-in's Recordings feed presented by its link, laid out with its first post, the one with the video. */
    private fun recordings(): RecyclerView {
        idle { navHost.navController.currentBackStack.value.any { it.destination.id == R.id.fragment_home } }
        FunctionFactory.fromTarget("prirero://presentnav?{\"_id\": \"nav_videos\", \"type\": \"blocks_list_nav\", \"title\": \"Recordings\", " +
            "\"data_source\": {\"source_type\": \"JavaScript\", \"js_path\": \"feed/videos\", \"params\": {}}}").build()
            .execute(navHost.childFragmentManager.primaryNavigationFragment!!)
        idle { navHost.childFragmentManager.primaryNavigationFragment?.view?.findViewById<RecyclerView>(R.id.rvBlocks)?.findViewHolderForAdapterPosition(0) != null }
        return navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(R.id.rvBlocks)
    }

    private fun RecyclerView.post() =
        (findViewHolderForAdapterPosition(0) as BlocksListRecyclerAdapter.BlockHolder).creator!!.viewHolder as TopLevelFeedBlockCreator.FeedViewHolder

    /** The post's video plays in place: the shared player holds its URL and plays, shown in the post instead of its thumbnail. */
    private fun assertPlays(post: TopLevelFeedBlockCreator.FeedViewHolder) {
        assertEquals(videoUrl, player()?.currentMediaItem?.localConfiguration?.uri?.toString())
        assertEquals(true, player()?.playWhenReady)
        assertSame(player(), post.playerVideoView.player)
        assertEquals(View.INVISIBLE, post.imageView.visibility)
    }

    private fun RecyclerView.scrollAndSettle(dy: Int) {
        smoothScrollBy(0, dy)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, scrollState)
    }

    @Test
    fun aPostsVideoOnScreenPlaysInPlaceStopsScrolledAwayAndATapOpensThePlayerWithIt() {
        val list = recordings()
        val post = list.post()
        idle { player()?.playWhenReady == true }
        assertPlays(post)

        // Scrolled off screen, it stops and shows its thumbnail again.
        list.scrollAndSettle(2000)
        assertFalse(player()!!.playWhenReady)
        assertNull(post.playerVideoView.player)
        assertEquals(View.VISIBLE, post.imageView.visibility)
        // The thumbnail is drawn over the video.
        assertTrue(post.imageLayout.indexOfChild(post.imageView) > post.imageLayout.indexOfChild(post.playerVideoView))

        // Back on screen it plays again; a finger's tap on it opens the full-screen player with its video.
        list.scrollAndSettle(-2000)
        assertPlays(list.post())
        val at = IntArray(2).also { list.post().playerVideoView.getLocationInWindow(it) }
        val video = list.post().playerVideoView
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(
                SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, at[0] + video.width / 2f, at[1] + video.height / 2f, 0))
        }
        idle { navHost.navController.currentDestination?.id == R.id.fragment_player }
        assertEquals(R.id.fragment_player, navHost.navController.currentDestination?.id)
        assertEquals(videoUrl, navHost.navController.currentBackStackEntry?.arguments?.getString(PlayerFragment.ARG_URL))
    }

    @Test
    fun aPostsVideoPlaysAgainWhenTheAppComesBackFromTheBackground() {
        val list = recordings()
        idle { player()?.playWhenReady == true }

        // In the background the feed's player is closed; the post shows its thumbnail.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(player())
        assertEquals(View.VISIBLE, list.post().imageView.visibility)

        controller.restart().resume()
        idle { player()?.playWhenReady == true }
        assertPlays(list.post())
    }
}
