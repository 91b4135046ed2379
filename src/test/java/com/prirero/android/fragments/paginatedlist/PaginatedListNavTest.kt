/*
 * Tests the paginated list opened through the opennav function target, against a server that
 * standInWithEvent starts with an event selected. openList builds the launcher, waits for the home
 * destination and runs the opennav target on the current screen. Each test therefore gets a
 * PaginatedListNavFrg whose remote_ds and remote_ds_filters come from the JSON it passes in. The
 * idle and runMenuItem helpers drive the main looper and toolbar items. The tests then poll the
 * adapters, view visibility or the shared PaginatedListViewModel until the loaded state shows.
 */
package com.prirero.android.fragments.paginatedlist

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import android.widget.ExpandableListView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.paginatedlist.filters.RemoteFiltersFragment
import com.prirero.android.standInWithEvent
import com.prirero.sisii16.R
import common.PaginatedListViewModel
import o.FunctionFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A paginated remote list: opennav of a list nav with a remote source opens the paginated list, which loads its
 * pages of documents from the event's node (the backend stand-in), page after page by their bookmarks; a path the node
 * does not serve ends in the "no contents" state. Its filter menu opens the remote filters screen (the values of the
 * node's facets), whose picked values, saved with "done", become the list's filters, back on the list under its bar.
 */
@RunWith(RobolectricTestRunner::class)
class PaginatedListNavTest {

    /**
     * Built for each test instance and stopped in stop(), so no requests logged by one test are
     * seen by another.
     */
    private val server = standInWithEvent()

    @After
    fun stop() = server.stop()

    /**
     * Idles the main looper and sleeps 10 ms between checks. It gives up after 500 rounds, about
     * five seconds, without failing; the asserts that follow report a timeout.
     */
    private fun idle(until: () -> Boolean) {
        var waited = 0
        while (!until() && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    /**
     * Returns the nav host rather than the list, so callers can follow later navigation. remoteDs
     * is spliced verbatim into the nav JSON, so it must be complete key/value pairs with their
     * quotes escaped.
     */
    private fun openList(remoteDs: String): NavHostFragment {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idle { navHost.navController.currentDestination?.id == R.id.fragment_home }

        // The nav JSON follows the opennav prefix unencoded. The {{doc.name}} mapping fills each
        // row's title from its document's name.
        FunctionFactory.fromTarget(
            "prirero://opennav?{\"_id\": \"nav_people\", \"type\": \"list_nav\", \"title\": \"People\", $remoteDs," +
                " \"render\": {\"row_type\": \"person_row\", \"params\": {\"mapping\": {\"title\": \"{{doc.name}}\"}}}}"
        ).build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)
        ShadowLooper.idleMainLooper()
        return navHost
    }

    private fun runMenuItem(screen: Fragment, id: Int) {
        val menu = screen.requireView().findViewById<Toolbar>(R.id.toolbar).menu as MenuBuilder
        // performItemAction runs the item's click handling through the MenuBuilder as a tap would.
        // The cast fails if the toolbar's menu is not a MenuBuilder.
        menu.performItemAction(menu.findItem(id), 0)
    }

    @Test
    fun opennavOfARemoteListLoadsItsPagesFromTheNode() {
        val fragment = openList("\"remote_ds\": {\"path\": \"/people\"}").childFragmentManager.primaryNavigationFragment as PaginatedListNavFrg
        val list = fragment.binding.list
        // Waits for the three rows the server returns for /people.
        idle { (list.adapter?.itemCount ?: 0) == 3 }

        assertEquals("nav_people", fragment.navDoc.id)
        assertEquals(3, list.adapter!!.itemCount)
        val row = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(2))
        // Creates and binds the row at index 2 directly through the adapter, so the title mapping
        // is checked without the RecyclerView's own layout. The unchecked cast lets bindViewHolder
        // take the holder's base type.
        @Suppress("UNCHECKED_CAST") (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(row, 2)
        assertEquals("Ines Park", row.itemView.findViewById<TextView>(R.id.title).text.toString())

        // A second activity opens a list at a path the server does not serve; its no-data title
        // must show and the list must be hidden.
        val unknown = openList("\"remote_ds\": {\"path\": \"/api/people\"}").childFragmentManager.primaryNavigationFragment as PaginatedListNavFrg
        val title = unknown.binding.noDataLayout.noDataTitle
        idle { title.visibility == View.VISIBLE }
        assertEquals("Nothing here yet", title.text.toString())
        assertEquals(View.GONE, unknown.binding.list.visibility)
    }

    @Test
    fun theSearchItemOpensAFieldWhoseTextFiltersTheList() {
        val fragment = openList("\"remote_ds\": {\"path\": \"/people\"}, \"remote_ds_filters\": {\"search\": true}")
            .childFragmentManager.primaryNavigationFragment as PaginatedListNavFrg
        val list = fragment.binding.list
        idle { (list.adapter?.itemCount ?: 0) == 3 }
        val search = fragment.requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_search).actionView as SearchView
        val field = search.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)

        search.findViewById<View>(androidx.appcompat.R.id.search_button).performClick()
        assertTrue(field.isShown)
        // Its text in the navigation bar's title colour (white) on the toolbar, which has the bar's colour (the event's theme)
        val bar = fragment.requireView().findViewById<Toolbar>(R.id.toolbar).background as ColorDrawable
        // 0xFF1565C0.toInt() wraps to a negative Int, the form ColorDrawable.color returns.
        // Comparing both values in one list reports both when either differs.
        assertEquals(listOf(0xFF1565C0.toInt(), Color.WHITE), listOf(bar.color, field.currentTextColor))
        field.setText("Ines")
        idle { list.adapter!!.itemCount == 1 }
        // Reads the search parameter of the last request the server logged for the event's people
        // path, which proves the typed text reached the query.
        assertEquals("Ines", server.requests("spring-summit/people").last()["search"].asText())
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun aValuePickedOnTheRemoteFiltersScreenFiltersTheList() {
        val navHost = openList("\"remote_ds\": {\"path\": \"/people\"}, \"remote_ds_filters\":" +
            " {\"path\": \"${server.baseUrl()}api/v1/eid/spring-summit/people/filters\", \"filters\": [\"company\"], \"search\": true}")
        val list = navHost.childFragmentManager.primaryNavigationFragment as PaginatedListNavFrg

        runMenuItem(list, R.id.menu_filtering_trigger)
        idle { navHost.childFragmentManager.primaryNavigationFragment is RemoteFiltersFragment }
        val filters = navHost.childFragmentManager.primaryNavigationFragment as RemoteFiltersFragment
        val choices = filters.requireView().findViewById<ExpandableListView>(R.id.filters_list)
        idle { choices.expandableListAdapter.groupCount == 1 }
        // Builds the view for child 0 of the only facet group and clicks it, which picks that
        // facet value.
        choices.expandableListAdapter.getChildView(0, 0, false, null, choices).performClick()
        runMenuItem(filters, R.id.menu_done)

        idle { navHost.childFragmentManager.primaryNavigationFragment is PaginatedListNavFrg }
        // ViewModelProvider(list) returns the instance the fragment uses, as long as its
        // ViewModelStore survives the trip to the filters screen and back.
        val viewModel = ViewModelProvider(list)[PaginatedListViewModel::class.java]
        idle { viewModel.filterState.value.selectedFilters.isNotEmpty() }
        assertEquals(mapOf("company" to listOf("Harbor Systems")), viewModel.filterState.value.selectedFilters)
        // The list's view, made anew, has its own bar: its title, search and filter items.
        val bar = list.requireView().findViewById<Toolbar>(R.id.toolbar)
        assertEquals("People", bar.title)
        assertTrue(listOf(R.id.menu_search, R.id.menu_filtering_trigger).all { bar.menu.findItem(it)?.isVisible == true })
    }
}
