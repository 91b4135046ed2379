/*
 * Builds rows the way the app does. It parses a list nav doc whose mapping fills title and badge
 * from each row's name and count, and inflates row infos from the rows. It then creates and binds
 * one view holder per position through a ListRecyclerAdapter on a started activity. Each test
 * reads the bound holders' title and badge views.
 */
package o

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.prirero.android.adapters.recyclerviews.ListRecyclerAdapter
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import common.RowInfoInflater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * How a list row binds its texts and badge (o.BaseRowInflater.bind): a badge of one space is shown without a
 * number, a number is shown whole, zero or a value that is no number hides the badge but keeps its place; a title
 * is cut to 150 characters a line, and an empty one is hidden.
 */
@RunWith(RobolectricTestRunner::class)
class OacRowBindingTest {

    /**
     * prepare runs on each new holder before binding, so a test can set view properties that the
     * binding reads, such as maxLines.
     */
    private fun boundRows(rows: List<Map<String, Any>>, prepare: (BaseRowInflater.RowViewHolder) -> Unit = {}):
        List<BaseRowInflater.RowViewHolder> {
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_rooms", "type": "list_nav", "render": {"row_type": "imgtxtrow_nav",
                "params": {"mapping": {"title": "{{name}}", "badge": "{{count}}"}}}}""",
            DecoratedNavDoc::class.java
        )
        // The inflated flow is collected into a list under runBlocking before the adapter gets it.
        val infos = runBlocking { RowInfoInflater(doc, rows).inflate(Dispatchers.Unconfined).toList() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = ListRecyclerAdapter<DecoratedNavDoc, BaseRowInflater.RowViewHolder, BaseRowInfo>(doc)
        adapter.addAll(infos)
        return infos.indices.map { position ->
            adapter.onCreateViewHolder(FrameLayout(activity), 0).also {
                prepare(it)
                adapter.onBindViewHolder(it, position)
            }
        }
    }

    @Test
    fun theBadgeShowsAWholeNumberOrOnlyItsMark() {
        val holders = boundRows(listOf("room" to " ", "room" to "3.7", "room" to "0", "room" to "n/a")
            .map { (name, count) -> mapOf("name" to name, "count" to count) })
        val badges = holders.map { it.badge!! }

        // " " shows the badge without a number and "3.7" shows it. "0" and "n/a" hide it but keep
        // its space: INVISIBLE, not GONE.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE), badges.map { it.visibility })
        // 3.7 is shown as its whole part, 3.
        assertEquals("3", badges[1].text.toString())
    }

    @Test
    fun aLongTitleIsCutPerLineAndAnEmptyOneIsHidden() {
        val long = "x".repeat(200)
        // With maxLines set to 1 before binding, the 200-character title is cut to 150 characters
        // with an end ellipsis.
        val holders = boundRows(listOf(mapOf("name" to long, "count" to "1"), mapOf("name" to "", "count" to "1"))) {
            it.title!!.maxLines = 1
        }

        assertEquals(150, holders[0].title!!.text.length)
        assertEquals(TextUtils.TruncateAt.END, holders[0].title!!.ellipsize)
        assertEquals(View.INVISIBLE, holders[1].title!!.visibility)
    }
}
