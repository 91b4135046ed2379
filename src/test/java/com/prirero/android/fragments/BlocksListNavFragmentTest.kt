package com.prirero.android.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import o.NavigationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A blocks list nav: the nav host opens it on the classic blocks list screen, which shows the blocks of its
 * source, each drawn by its block's creator, and loads the next page a block names when the list reaches it.
 */
@RunWith(RobolectricTestRunner::class)
class BlocksListNavFragmentTest {

    private fun card(id: String, text: String, nextPage: String?) =
        """{"id": "$id", "block_type": "card", ${if (nextPage != null) "\"next_page\": \"$nextPage\"," else ""}
            "embedded_block_data": {"elements": [{"element_type": "text", "card_element_config": {"text": "$text"}}]}}"""

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aBlocksListNavShowsItsBlocksAndLoadsTheNextPage() {
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_blocks", "type": "blocks_list_nav", "title": "News",
                "nav_bar_actions": [{"target": "actions/compose-post"}],
                "data_source": {"source_type": "Enum", "params": {"page": "1"},
                "source": [${card("b1", "Welcome", null)}, ${card("b2", "Agenda", "2")}]}}""",
            BlocksListNavDoc::class.java
        )
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }

        navHost.navController.navigate(NavigationHelper.DocDirection(doc, false, true))
        ShadowLooper.idleMainLooper()

        val fragment = navHost.childFragmentManager.primaryNavigationFragment as BlocksListNavFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvBlocks)
        waited = 0
        while ((list.adapter?.itemCount ?: 0) < 2 && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        // The first page's blocks, drawn by the card block's creator.
        assertTrue(texts(list.findViewHolderForAdapterPosition(0)!!.itemView).contains("Welcome"))

        // Its last block, which names the next page, shows (scrolled to, or on screen as the blocks are short): the
        // list asks the source for that page and adds its blocks.
        list.scrollToPosition(1)
        waited = 0
        while (list.adapter!!.itemCount < 4 && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        assertTrue(list.adapter!!.itemCount >= 4)
        assertEquals("2", doc.dataSource.params["page"])
        // The nav doc's compose-post action shows the write-a-post row.
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.write_a_post_container).visibility)
        assertEquals("feed.write_a_post", fragment.requireView().findViewById<TextView>(R.id.postButton).text.toString())
    }
}
