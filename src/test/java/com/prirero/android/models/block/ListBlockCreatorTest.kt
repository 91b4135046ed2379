/*
 * Builds list blocks the way the app does: the app's ObjectMapper reads JSON into BlockInfo, its
 * newBlockCreator creates the view under a themed FrameLayout, and the chain setupBlockView then
 * themeBlockView fills and styles it. A LocalBroadcastManager receiver on the function-execution
 * action records each intent's "target" extra, which shows what a tap on the right button ran.
 * Rows of an Enum data source appear only after looper work, so the row test polls the row
 * container.
 */
package com.prirero.android.models.block

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The list block: read from JSON, it builds its creator and view; its right button shows its text and, when
 * the block has actions, runs them as function urls on a tap; without actions it stays hidden and idle.
 */
@RunWith(RobolectricTestRunner::class)
class ListBlockCreatorTest {

    /**
     * Wraps the given fields in a list block whose Enum source has no rows; data must be one or
     * more JSON fields with no outer braces, because the data source is appended after a comma.
     */
    private fun listBlock(activity: FragmentActivity, data: String): ListBlockCreator {
        val json = """{"id": "l1", "block_type": "list", "embedded_block_data": {$data,
            "data_source": {"source_type": "Enum", "source": []}}}"""
        val info = ObjectMapperFactory.getObjectMapper().readValue(json, BlockInfo::class.java)
        // The ContextThemeWrapper gives the inflated views the app theme.
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        // The 1 passed here becomes the block view's id, as the test asserts.
        val creator = info.newBlockCreator.createNewBlockView(parent, 1).setupBlockView().themeBlockView()
        shadowOf(Looper.getMainLooper()).idle()
        return creator as ListBlockCreator
    }

    @Test
    fun rightButtonRunsTheBlocksActions() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val targets = mutableListOf<String?>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                targets.add(intent.getStringExtra("target"))
            }
        }
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(receiver, IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION"))
        // The finally block unregisters the receiver, so it does not outlive the test on the
        // shared LocalBroadcastManager.
        try {
            val creator = listBlock(activity, """"content": {"right_button_text": "See all"},
                "right_button_actions": ["prirero://opennav?id=speakers"]""")
            val button = creator.getViewHolder().rightButtonView
            assertEquals(1, creator.getViewHolder().blockView.id)
            assertEquals("See all", button.text.toString())
            assertEquals(View.VISIBLE, button.visibility)
            // Local broadcasts are delivered through the main looper, so the test idles before
            // checking that exactly the one url arrived.
            button.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("prirero://opennav?id=speakers"), targets)

            // Without actions or button text, the button shows no text, stays INVISIBLE (so it
            // keeps its space, unlike GONE) and is not clickable.
            val plain = listBlock(activity, """"content": {}""").getViewHolder().rightButtonView
            assertEquals("", plain.text.toString())
            assertEquals(View.INVISIBLE, plain.visibility)
            assertFalse(plain.isClickable)
        } finally {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver)
        }
    }

    @Test
    fun theRowsOfAnEnumSourceAreReadAsBlocksAndDrawn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val json = """{"id": "l1", "block_type": "list", "embedded_block_data": {"content": {},
            "data_source": {"source_type": "Enum", "source": [{"id": "r1", "block_type": "list_row",
            "embedded_block_data": {"content": {"title_text": "Keynote"}}}]}}}"""
        val info = ObjectMapperFactory.getObjectMapper().readValue(json, BlockInfo::class.java)
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val creator = info.newBlockCreator.createNewBlockView(parent, 1).setupBlockView().themeBlockView() as ListBlockCreator
        val rows = creator.getViewHolder().rowBlocksContainer
        // Polls up to 300 rounds of 10 ms and stops as soon as the row container has a child.
        var waited = 0
        while (rows.childCount == 0 && waited++ < 300) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        // The title comes from the nested list_row block's own content.
        assertEquals("Keynote", rows.findViewById<android.widget.TextView>(R.id.block_title).text.toString())
    }
}
