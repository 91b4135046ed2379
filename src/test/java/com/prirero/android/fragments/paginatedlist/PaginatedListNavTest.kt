package com.prirero.android.fragments.paginatedlist

import android.view.View
import android.widget.ExpandableListView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.paginatedlist.filters.RemoteFiltersFragment
import com.prirero.sisii16.R
import com.sun.net.httpserver.HttpServer
import common.PaginatedListViewModel
import o.CurrentEventProvider
import o.FunctionFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.InetSocketAddress

/**
 * A paginated remote list (J11): opennav of a list nav with a remote source opens the paginated list, which loads its
 * pages from the event's node. The node's event URL comes from a hidden reflective builder that finds nothing, so the
 * first page ends as the list's own empty-url error and the screen shows its "no contents" state.
 * Its filter menu opens the remote filters screen, whose picked values, saved with "done", become the list's filters.
 */
@RunWith(RobolectricTestRunner::class)
class PaginatedListNavTest {

    @After
    fun clearEvent() {
        CurrentEventProvider.getInstance().clear()
    }

    private fun idle(until: () -> Boolean) {
        var waited = 0
        while (!until() && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    private fun openList(remoteDs: String): NavHostFragment {
        CurrentEventProvider.getInstance().selectEvent(PrireRoEvent(
            "ev1", "p1", null, null, null, null, false, false, false, null, null, null, null, null,
            "https://node.example", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            0L, null, null, null, null, null, true, false, null, null,
        )) {}
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idle { navHost.navController.currentDestination?.id == R.id.fragment_landing }

        FunctionFactory.fromTarget(
            "prirero://opennav?{\"_id\": \"nav_people\", \"type\": \"list_nav\", \"title\": \"People\", $remoteDs," +
                " \"render\": {\"row_type\": \"person_row\", \"params\": {\"mapping\": {\"title\": \"{{doc.name}}\"}}}}"
        ).build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)
        ShadowLooper.idleMainLooper()
        return navHost
    }

    private fun runMenuItem(screen: Fragment, id: Int) {
        val menu = screen.requireView().findViewById<Toolbar>(R.id.toolbar).menu as MenuBuilder
        menu.performItemAction(menu.findItem(id), 0)
    }

    @Test
    fun opennavOfARemoteListLoadsItsPagesUpToTheHiddenEventUrl() {
        val navHost = openList("\"remote_ds\": {\"path\": \"/api/people\"}")

        val fragment = navHost.childFragmentManager.primaryNavigationFragment as PaginatedListNavFrg
        val title = fragment.binding.noDataLayout.noDataTitle
        idle { title.visibility == View.VISIBLE }

        assertEquals("nav_people", fragment.navDoc.id)
        assertEquals(View.VISIBLE, title.visibility)
        assertEquals("list_nav.nocontents.title", title.text.toString())
        assertEquals(View.GONE, fragment.binding.list.visibility)
    }

    @Test
    fun aValuePickedOnTheRemoteFiltersScreenFiltersTheList() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/filters") { exchange ->
            val body = """{"tag": ["speaker", "sponsor"]}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val navHost = openList("\"remote_ds\": {\"path\": \"/api/speakers\"}, \"remote_ds_filters\":" +
                " {\"path\": \"http://127.0.0.1:${server.address.port}/filters\", \"filters\": [\"tag\"]}")
            val list = navHost.childFragmentManager.primaryNavigationFragment as PaginatedListNavFrg

            runMenuItem(list, R.id.menu_filtering_trigger)
            idle { navHost.childFragmentManager.primaryNavigationFragment is RemoteFiltersFragment }
            val filters = navHost.childFragmentManager.primaryNavigationFragment as RemoteFiltersFragment
            val choices = filters.requireView().findViewById<ExpandableListView>(R.id.filters_list)
            idle { choices.expandableListAdapter.groupCount == 1 }
            choices.expandableListAdapter.getChildView(0, 0, false, null, choices).performClick()
            runMenuItem(filters, R.id.menu_done)

            idle { navHost.childFragmentManager.primaryNavigationFragment is PaginatedListNavFrg }
            val viewModel = ViewModelProvider(list)[PaginatedListViewModel::class.java]
            idle { viewModel.filterState.value.selectedFilters.isNotEmpty() }
            assertEquals(mapOf("tag" to listOf("speaker")), viewModel.filterState.value.selectedFilters)
        } finally {
            server.stop(0)
        }
    }
}
