/*
 * Builds a list_row block from JSON through the same BlockInfo, newBlockCreator and
 * setupBlockView/themeBlockView chain as the list block, and checks that the row view shows its
 * title and subtitle texts. A click on the row sends its action url as the "target" extra of a
 * local broadcast on the function-execution action, which the registered receiver collects.
 */
package com.prirero.android.models.block

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A list block's row: a list_row block gets its creator by its type and shows its content; a tap runs its actions. */
@RunWith(RobolectricTestRunner::class)
class ListRowBlockCreatorTest {

    @Test
    fun aListRowShowsItsContentAndATapRunsItsActions() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val targets = mutableListOf<String?>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                targets.add(intent.getStringExtra("target"))
            }
        }
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(receiver, IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION"))
        // The finally block unregisters the receiver from the shared LocalBroadcastManager
        // whatever the assertions do.
        try {
            val json = """{"id": "r1", "block_type": "list_row", "embedded_block_data": {
                "content": {"title_text": "Keynote", "subtitle_text": "Hall A"}, "actions": ["prirero://opennav?id=keynote"]}}"""
            val info = ObjectMapperFactory.getObjectMapper().readValue(json, BlockInfo::class.java)
            val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
            // The click handler belongs to the row's block view itself, so the test clicks that
            // view rather than a child.
            val row = info.newBlockCreator.createNewBlockView(parent, 1).setupBlockView().themeBlockView()
                .getViewHolder().blockView

            assertEquals("Keynote", row.findViewById<TextView>(R.id.block_title).text.toString())
            assertEquals("Hall A", row.findViewById<TextView>(R.id.block_subtitle).text.toString())
            // The broadcast is delivered through the main looper, so the test idles before
            // checking that the single action url arrived.
            row.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("prirero://opennav?id=keynote"), targets)
        } finally {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver)
        }
    }
}

