package com.prirero.android.fragments.paginatedlist

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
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
 * A paginated remote list (J11): opennav of a list nav with a remote source opens the paginated list, which loads its
 * pages from the event's node. The node's event URL comes from a hidden reflective builder that finds nothing, so the
 * first page ends as the list's own empty-url error and the screen shows its "no contents" state.
 */
@RunWith(RobolectricTestRunner::class)
class PaginatedListNavTest {

    @Test
    fun opennavOfARemoteListLoadsItsPagesUpToTheHiddenEventUrl() {
        CurrentEventProvider.getInstance().selectEvent(PrireRoEvent(
            "ev1", "p1", null, null, null, null, false, false, false, null, null, null, null, null,
            "https://node.example", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            0L, null, null, null, null, null, true, false, null, null,
        )) {}
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }

        FunctionFactory.fromTarget(
            "prirero://opennav?{\"_id\": \"nav_people\", \"type\": \"list_nav\", \"title\": \"People\"," +
                " \"remote_ds\": {\"path\": \"/api/people\"}," +
                " \"render\": {\"row_type\": \"person_row\", \"params\": {\"mapping\": {\"title\": \"{{doc.name}}\"}}}}"
        ).build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)
        ShadowLooper.idleMainLooper()

        val fragment = navHost.childFragmentManager.primaryNavigationFragment as PaginatedListNavFrg
        val title = fragment.binding.noDataLayout.noDataTitle
        waited = 0
        while (title.visibility != View.VISIBLE && waited++ < 300) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        CurrentEventProvider.getInstance().clear()

        assertEquals("nav_people", fragment.navDoc.id)
        assertEquals(View.VISIBLE, title.visibility)
        assertEquals("list_nav.nocontents.title", title.text.toString())
        assertEquals(View.GONE, fragment.binding.list.visibility)
    }
}
