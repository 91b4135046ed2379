/*
 * Checks how the blocks screen arranges the blocks of an Enum data source in its RelativeLayout
 * container, using the layout rules each block view carries. Each test parses a nav doc from JSON
 * with cards built by card. open builds the activity, waits for the landing, navigates to the doc
 * and waits until two block creators exist. The first test checks the phone arrangement: a column
 * of blocks, each below the previous one, and the post button taken from the create-post action.
 * The second runs with tablet qualifiers and checks two half-width blocks placed on either side of
 * the column anchor.
 */
package com.prirero.android.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import o.NavigationHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * A blocks nav: the nav host opens it on the blocks screen, which lays out the blocks of its source one below
 * the other, each drawn by its block's creator, under the post button of the nav's create-post action.
 */
@RunWith(RobolectricTestRunner::class)
class BlocksNavFragmentTest {

    /**
     * width goes into ui_info; full is the default, and half is what lets two blocks share a row
     * on a tablet.
     */
    private fun card(id: String, text: String, width: String = "full") =
        """{"id": "$id", "block_type": "card", "ui_info": {"width": "$width"},
            "embedded_block_data": {"elements": [{"element_type": "text", "card_element_config": {"text": "$text"}}]}}"""

    /**
     * Collects the text of every TextView under the view, depth first, in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun open(doc: NavDoc): BlocksNavFragment {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        // Waits up to 1000 rounds; the navigate below runs once the landing is current, or after
        // the limit.
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }

        navHost.navController.navigate(NavigationHelper.DocDirection(doc, false, true))
        ShadowLooper.idleMainLooper()

        val fragment = navHost.childFragmentManager.primaryNavigationFragment as BlocksNavFragment
        waited = 0
        // blockCreators fills as the source's blocks are created; callers assume both cards exist
        // before they read the container.
        while (fragment.blockCreators.size < 2 && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        return fragment
    }

    @Test
    fun aBlocksNavLaysOutTheBlocksOfItsSource() {
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_home_blocks", "type": "blocks_nav", "title": "Home",
                "nav_bar_actions": [{"target": "feed-ui/create-post", "title": "Write"}],
                "data_source": {"source_type": "Enum", "source": [${card("b1", "Welcome")}, ${card("b2", "Agenda")}]}}""",
            NavDoc::class.java
        )
        val fragment = open(doc)
        val container = fragment.requireView().findViewById<RelativeLayout>(R.id.blocks_container)
        // The column anchor, then the two blocks, the second below the first.
        assertEquals(3, container.childCount)
        val first = container.getChildAt(1)
        val second = container.getChildAt(2)
        assertEquals(listOf("Welcome"), texts(first))
        assertEquals(listOf("Agenda"), texts(second))
        // getRule(BELOW) returns the id of the view a block is placed under, so the second block
        // must point at the first.
        assertEquals(first.id, (second.layoutParams as RelativeLayout.LayoutParams).getRule(RelativeLayout.BELOW))
        // The nav's create-post action shows the post button.
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.post_container).visibility)
        assertEquals("Write", fragment.requireView().findViewById<TextView>(R.id.post_button).text.toString())
    }

    @Test
    @Config(qualifiers = "sw600dp-w800dp-h1280dp")
    fun onATabletTwoHalfWidthBlocksSitSideBySide() {
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_tablet_blocks", "type": "blocks_nav",
                "data_source": {"source_type": "Enum", "source": [${card("b1", "Left", "half")}, ${card("b2", "Right", "half")}]}}""",
            NavDoc::class.java
        )
        val fragment = open(doc)
        val container = fragment.requireView().findViewById<RelativeLayout>(R.id.blocks_container)
        // Child 0 is the anchor that both half-width blocks are placed against.
        val anchor = container.getChildAt(0).id
        val left = container.getChildAt(1).layoutParams as RelativeLayout.LayoutParams
        val right = container.getChildAt(2).layoutParams as RelativeLayout.LayoutParams
        // LEFT_OF and RIGHT_OF hold the anchor's id, so the two blocks sit on opposite sides of
        // it.
        assertEquals(anchor, left.getRule(RelativeLayout.LEFT_OF))
        assertEquals(anchor, right.getRule(RelativeLayout.RIGHT_OF))
        // Both start the columns at the top.
        assertEquals(RelativeLayout.TRUE, left.getRule(RelativeLayout.ALIGN_PARENT_TOP))
        assertEquals(RelativeLayout.TRUE, right.getRule(RelativeLayout.ALIGN_PARENT_TOP))
    }
}
