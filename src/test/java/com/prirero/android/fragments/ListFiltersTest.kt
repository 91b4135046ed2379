/*
 * One Robolectric test walks a list screen, its filter screen and back, driving each step through
 * toolbar menu items. The list holds three rows with two companies, two at Acme and one at
 * Bletchley. The filter screen should therefore offer each company once, and picking Acme should
 * leave two rows. idle polls the main looper as in the other tests and never fails by itself, so
 * each wait is followed by an assertion.
 */
package com.prirero.android.fragments

import android.widget.ExpandableListView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import o.NavigationHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A list's local filters: the list's filter menu opens the filter screen with the choices its rows give; a
 * choice picked there and saved with "done" leaves only the matching rows in the list.
 */
@RunWith(RobolectricTestRunner::class)
class ListFiltersTest {

    private fun idle(until: () -> Boolean) {
        var waited = 0
        while (!until() && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    /**
     * Fires a toolbar item as a tap would. The cast to MenuBuilder is needed because
     * performItemAction is not on the plain Menu interface.
     */
    private fun runMenuItem(screen: Fragment, id: Int) {
        val menu = screen.requireView().findViewById<Toolbar>(R.id.toolbar).menu as MenuBuilder
        menu.performItemAction(menu.findItem(id), 0)
    }

    @Test
    fun aChoicePickedOnTheFilterScreenFiltersTheListsRows() {
        // The single filter takes its key from each row's company, so its choices come from the
        // rows' company values.
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_people", "type": "list_nav", "title": "People",
                "data_source": {"source_type": "Enum", "source": [{"first": "Ada", "company": "Acme"},
                    {"first": "Alan", "company": "Bletchley"}, {"first": "Grace", "company": "Acme"}]},
                "render": {"row_type": "person_row", "params": {"mapping": {"title": "{{first}}"}}},
                "filters": [{"title": "Company", "key": "{{company}}", "mode": "list"}]}""",
            DecoratedNavDoc::class.java
        )
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idle { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        navHost.navController.navigate(NavigationHelper.DocDirection(doc, false, true))
        ShadowLooper.idleMainLooper()
        // The cast fails the test if the list_nav doc opened any other screen.
        val list = navHost.childFragmentManager.primaryNavigationFragment as ListNavFragment
        val rows = list.navView!!.getViews().recyclerView
        idle { (rows.adapter?.itemCount ?: 0) == 3 }

        runMenuItem(list, R.id.menu_filtering_trigger)
        idle { navHost.childFragmentManager.primaryNavigationFragment is FilterFragment }
        val filters = navHost.childFragmentManager.primaryNavigationFragment as FilterFragment
        val choices = filters.requireView().findViewById<ExpandableListView>(R.id.filters_list)
        // Acme is listed once although two rows carry it, and it comes before Bletchley. Both
        // choices sit under group 0.
        assertEquals(listOf("Acme", "Bletchley"), (0 until choices.expandableListAdapter.getChildrenCount(0))
            .map { choices.expandableListAdapter.getChild(0, it).toString() })

        // "Acme" picked and saved: back on the list, only its rows are shown
        choices.performItemClick(choices, choices.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0)
        // Done saves the picked choice and leaves the filter screen, so the list becomes the
        // primary fragment again.
        runMenuItem(filters, R.id.menu_done)
        idle { navHost.childFragmentManager.primaryNavigationFragment is ListNavFragment }
        val back = navHost.childFragmentManager.primaryNavigationFragment as ListNavFragment
        idle { back.navView?.getViews()?.recyclerView?.adapter?.itemCount == 2 }
        // Asserted again because the wait above gives up silently when time runs out.
        assertEquals(2, back.navView!!.getViews().recyclerView.adapter!!.itemCount)
    }
}
