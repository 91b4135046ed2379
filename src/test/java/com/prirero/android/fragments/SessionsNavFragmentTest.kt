/*
 * Opens a sessionslist_nav doc through a function target run on the landing fragment, then
 * inspects the resulting SessionsNavFragment. Its ViewPager adapter should give one tab per
 * distinct pagination key, and each page is a SessionsListFragment whose expandable list shows
 * that page's rows. A second test points the data source at a URL the local server does not serve
 * and checks that the loading bar still hides and no tabs appear. Navigation and loading finish
 * asynchronously, so both tests poll the main looper in bounded sleep loops.
 */
package com.prirero.android.fragments

import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import com.prirero.android.PrireRoActivity
import com.prirero.android.standInWithEvent
import com.prirero.sisii16.R
import o.CurrentEventProvider
import o.FunctionFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The sessions list nav: opennav opens a sessionslist_nav doc on the sessions screen, whose tabs are the pages
 * of its session rows (one per pagination key) and whose first tab lists that page's sessions.
 */
@RunWith(RobolectricTestRunner::class)
class SessionsNavFragmentTest {

    @Test
    fun opennavShowsTheSessionPagesAsTabsWithTheirRows() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        // Waits up to 1000 rounds of 10 ms for the landing screen, because opennav needs a
        // navigation fragment to run on.
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }

        // The key template {{day}} groups the three Enum rows by day: Keynote and Panels share
        // Monday and Workshop is alone on Tuesday, so two tabs are expected. Each row's
        // agenda_type picks the render entry whose row_type and title mapping build it.
        FunctionFactory.fromTarget(
            "prirero://opennav?{\"_id\": \"nav_sessions\", \"type\": \"sessionslist_nav\", \"title\": \"Sessions\"," +
                " \"data_source\": {\"source_type\": \"Enum\", \"source\": [" +
                "{\"agenda_type\": \"regular\", \"name\": \"Keynote\", \"day\": \"Monday\"}," +
                "{\"agenda_type\": \"regular\", \"name\": \"Workshop\", \"day\": \"Tuesday\"}," +
                "{\"agenda_type\": \"master\", \"name\": \"Panels\", \"day\": \"Monday\"}]}," +
                " \"render\": {\"pagination_templates\": {\"key\": \"{{day}}\"}," +
                " \"regular\": {\"row_type\": \"regularsession2row_nav\", \"params\": {\"mapping\": {\"title\": \"{{name}}\"}}}," +
                " \"master\": {\"row_type\": \"mastersession2row_nav\", \"params\": {\"mapping\": {\"title\": \"{{name}}\"}}}}}"
        ).build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)
        ShadowLooper.idleMainLooper()

        val fragment = navHost.childFragmentManager.primaryNavigationFragment as SessionsNavFragment
        val pager = fragment.requireView().findViewById<ViewPager>(R.id.sessions_pager)
        waited = 0
        // The adapter can be absent or empty until the data source has loaded. The loop ends at
        // the first non-zero count.
        while ((pager.adapter?.count ?: 0) == 0 && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        val tabs = pager.adapter!!
        assertEquals(listOf("Monday", "Tuesday"), (0 until tabs.count).map { tabs.getPageTitle(it) })

        // instantiateItem returns the pager's fragment for position 0, so its view can be read
        // directly.
        val page = tabs.instantiateItem(pager, 0) as SessionsListFragment
        val list = page.requireView().findViewById<ExpandableListView>(R.id.list)
        val rows = list.expandableListAdapter
        // Group views are built with a null convertView and read through R.id.title. Monday's page
        // must show the regular Keynote row and the master Panels row, in that order.
        assertEquals(listOf("Keynote", "Panels"), (0 until rows.groupCount).map {
            rows.getGroupView(it, false, null, list).findViewById<TextView>(R.id.title).text.toString()
        })
    }

    /** A data source that fails to load gives no tabs, and the loading bar hides. */
    @Test
    fun aFailedLoadHidesTheLoadingBar() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        // finally stops this server and clears the current event, so later tests start without
        // either.
        val server = standInWithEvent()
        try {
            FunctionFactory.fromTarget(
                "prirero://opennav?{\"_id\": \"nav_sessions\", \"type\": \"sessionslist_nav\", \"title\": \"Sessions\"," +
                    " \"data_source\": {\"source_type\": \"URL\", \"method\": \"GET\", \"source_url\": \"/lists/no-such-list\"}}"
            ).build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)
            ShadowLooper.idleMainLooper()

            val view = (navHost.childFragmentManager.primaryNavigationFragment as SessionsNavFragment).requireView()
            val loading = view.findViewById<View>(R.id.loading_progressBar)
            waited = 0
            while (loading.visibility != View.GONE && waited++ < 1000) {
                ShadowLooper.idleMainLooper(); Thread.sleep(10)
            }
            // The request path is the data source's source_url under the spring-summit prefix. A
            // count of exactly one shows the load was attempted once.
            assertEquals(1, server.requests("spring-summit/lists/no-such-list").size)
            assertEquals(View.GONE, loading.visibility)
            // After the failure the adapter exists but holds zero pages.
            assertEquals(0, view.findViewById<ViewPager>(R.id.sessions_pager).adapter!!.count)
        } finally {
            server.stop()
            CurrentEventProvider.getInstance().clear()
        }
    }
}
