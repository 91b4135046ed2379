/*
 * Builds an EventListAdapter over five events with fixed start and end times and attaches it to a
 * RecyclerView. After each change of data, filter or search, the test reads the title text of
 * every rendered row. The titles helper forces a measure and a very tall layout, so every row is
 * bound before it is read. The same expected list is checked at the start and again at the end, so
 * the end check only passes if the filter and the search are both reset.
 */
package o

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.eventlist.view.EventListFilterLayout.FilterType
import com.prirero.sisii16.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The event list's sections (EventListAdapter): the events stand under the header of their time status, in the
 * order testing, ongoing, upcoming, past; a filter keeps only its status's events (no headers), the search keeps the
 * events whose title holds the text, and going back to all brings back every event under its header.
 */
@RunWith(RobolectricTestRunner::class)
class OdlEventListSectionsTest {

    /**
     * Fills the long positional PrireRoEvent constructor with empty values. Only the id, the map
     * holding title, start_date and end_date in epoch seconds, and the stage differ between the
     * test's events.
     */
    private fun event(eid: String, title: String, start: Long, end: Long, stage: String = "production") = PrireRoEvent(
        eid, "p1", "$eid-p1", "CODE", "key", "", false, false, false, listOf("en"), "", "", "",
        emptyMap(), null, "", "", mapOf("title" to title, "start_date" to start, "end_date" to end), emptyMap(), emptyMap(),
        emptyMap(), emptyMap(), "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(),
        emptyMap(), emptyMap(), "Europe/Zurich", stage, false, false, emptyMap(), ""
    )

    /**
     * Epoch seconds at the start of 2000 and of 2100, one far in the past and one far in the
     * future, so each event keeps its status whenever the test runs; the 86400 added below is one
     * day in seconds.
     */
    private val y2000 = 946684800L
    private val y2100 = 4102444800L

    private fun RecyclerView.titles(): List<String> {
        // Measuring and then laying out 100000 pixels high lets the LinearLayoutManager bind all
        // rows at once, where a short height would leave later rows out of childCount; header rows
        // and event rows are both read through R.id.title.
        measure(0, 0); layout(0, 0, 1080, 100000)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
    }

    @Test
    fun eventsStandUnderTheirTimeStatusAndTheFilterAndSearchKeepTheirOwn() {
        val adapter = EventListAdapter(object : EventListAdapter.Callbacks {
            override fun onRowsChanged() {}
            override fun onItemClick(view: View, eventRowInfo: EventRowInfo) {}
            override fun onItemLongClick(view: View, eventRowInfo: EventRowInfo) {}
        })
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply {
            layoutManager = LinearLayoutManager(context)
            // Without an item animator, rows removed by a filter vanish on the next layout instead
            // of staying as animating children that childCount would still count.
            itemAnimator = null
            this.adapter = adapter
        }
        // Tracing the 2000 and 2100 bounds: e4 is on stage testing, so it heads the list despite
        // its future dates; e3 runs from 2000 to 2100, so it is ongoing; e2 starts in 2100, so it
        // is upcoming; e1 and e5 have ended, and e5 is shown before e1 although it is passed after
        // it.
        adapter.setData(
            arrayListOf(
                event("e1", "Old summit", y2000, y2000 + 86400),
                event("e2", "Next summit", y2100, y2100 + 86400),
                event("e3", "Open forum", y2000, y2100),
                event("e4", "Dry run", y2100, y2100 + 86400, stage = "testing"),
                event("e5", "Ancient forum", y2000 - 86400, y2000),
            ).map { EventListAdapter.fromEvent(it) },
            arrayListOf()
        )
        // Header rows show their section keys as text, each placed right before the events of its
        // status.
        val all = listOf(
            "eventslist.sections.testing_event", "Dry run",
            "eventslist.sections.ongoing_events", "Open forum",
            "eventslist.sections.future_events", "Next summit",
            "eventslist.sections.past_events", "Ancient forum", "Old summit"
        )
        assertEquals(all, list.titles())

        // The PAST filter drops every header and keeps e5 and e1, in the same order as under the
        // past header.
        adapter.setFilterType(FilterType.PAST)
        assertEquals(listOf("Ancient forum", "Old summit"), list.titles())
        // The search ignores case, so "ANCIENT" matches "Ancient forum", and it narrows the
        // already filtered list.
        adapter.setSearchQuery("ANCIENT")
        assertEquals(listOf("Ancient forum"), list.titles())
        // Both resets are needed before the last check: clearing only the filter would still hide
        // the events that fail the search.
        adapter.setSearchQuery("")
        adapter.setFilterType(FilterType.ALL)
        assertEquals(all, list.titles())
    }
}
