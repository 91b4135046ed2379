/*
 * Checks where blocks sit on screen rather than what data they hold: each test opens a blocks
 * screen, waits for its items, forces a 1080x1920 layout pass and then compares the window tops
 * and heights of neighbouring views. The activity and nav host are lazy, so each is created on
 * first use inside a test, after anything the test starts before touching them. The first test
 * needs the event joined through standInWithEvent and stops its server in finally. The second
 * builds a meetings nav doc in place and navigates to it directly.
 */
package com.prirero.android.fragments

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.standInWithEvent
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import o.FunctionFactory
import o.NavigationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The blocks on a phone's screen: each block wraps its content, so the home feed lays out all its blocks one under
 * the other, and a meeting card shows its title, room, date and time one under the other.
 */
@RunWith(RobolectricTestRunner::class)
class BlockLayoutsTest {

    // Started by each test: the home feed's after its event is joined.
    private val activity by lazy { Robolectric.buildActivity(PrireRoActivity::class.java).setup().get() }
    /**
     * Reading navHost also builds the activity, since it goes through the lazy activity.
     */
    private val navHost by lazy { activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment }

    private fun idle(until: () -> Boolean) {
        var waited = 0
        // Gives up after 500 unmet rounds; the assertions that follow then report what is missing.
        while (!until() && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    /** Lays the screen out at a phone's size. */
    private fun layOut() {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // The positions screenTop reads come from this measure and layout pass, so it must run
        // after the items are in place and before any comparison.
        root.layout(0, 0, 1080, 1920)
    }

    /**
     * Index 1 of the pair getLocationInWindow fills is the view's top in window coordinates.
     */
    private fun View.screenTop() = IntArray(2).also { getLocationInWindow(it) }[1]

    /**
     * Neighbouring views must not overlap: an upper view at top 200 with height 300 needs the
     * lower one to start at 500 or more, and a failure message shows the three numbers.
     */
    private fun assertOneUnderTheOther(views: List<View>) = views.zipWithNext { upper, lower ->
        assertTrue("${lower.screenTop()} < ${upper.screenTop()} + ${upper.height}", lower.screenTop() >= upper.screenTop() + upper.height)
    }

    @Test
    fun theHomeFeedLaysOutAllItsBlocks() {
        val server = standInWithEvent()
        try {
            // Waits until home is somewhere on the back stack, not necessarily on top, before the
            // feed is opened from the primary fragment.
            idle { navHost.navController.currentBackStack.value.any { it.destination.id == R.id.fragment_home } }
            FunctionFactory.fromTarget("prirero://opennav?{\"nav_id\": \"nav_feed\"}").build()
                .execute(navHost.childFragmentManager.primaryNavigationFragment!!)
            ShadowLooper.idleMainLooper()
            val list = navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.rvBlocks)
            // The adapter fills asynchronously, so the layout checks only make sense once all four
            // blocks are in it.
            idle { list.adapter?.itemCount == 4 }
            layOut()
            assertEquals(4, list.childCount)
            assertOneUnderTheOther((0 until 4).map { list.getChildAt(it) })
        } finally {
            server.stop()
        }
    }

    @Test
    fun aMeetingCardShowsItsTextsOneUnderTheOther() {
        idle { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        // format below fills %d, giving two blocks that differ only in their id.
        val meeting = """{"id": "m%d", "block_type": "meeting", "ui_info": {"width": "full"}, "embedded_block_data": {
            "content": {"title": "Budget review", "location": "Hall B", "status": "yes", "duration": 30, "timestamp": 0,
            "start_time": 1800000000, "end_time": 1800001800}}}"""
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"_id": "nav_meetings", "type": "blocks_nav",
            "data_source": {"source_type": "Enum", "source": [${meeting.format(1)}, ${meeting.format(2)}]}}""", NavDoc::class.java)
        navHost.navController.navigate(NavigationHelper.DocDirection(doc, false, true))
        ShadowLooper.idleMainLooper()
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as BlocksNavFragment
        // The container is filled once both blocks have their creators.
        idle { fragment.blockCreators.size == 2 }
        layOut()

        val blocks = fragment.requireView().findViewById<RelativeLayout>(R.id.blocks_container)
        // Child 0 of the container is the column anchor, so the two cards are children 1 and 2.
        val cards = listOf(blocks.getChildAt(1), blocks.getChildAt(2))
        assertOneUnderTheOther(cards)
        val texts = listOf(R.id.titleTextView, R.id.locationTextView, R.id.dateTextView, R.id.timeTextView)
            .map { cards[0].findViewById<TextView>(it) }
        // Only the title and location are checked by content; date and time are checked by
        // position alone.
        assertEquals(listOf("Budget review", "Hall B"), texts.take(2).map { it.text.toString() })
        assertOneUnderTheOther(texts)
    }
}
