package com.prirero.android.functions

import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.NavDirectionsType
import com.prirero.android.PrireRoActivity
import com.prirero.android.bottombar.BottomNavigationViewModel
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.NavFragment
import com.prirero.sisii16.R
import o.FunctionFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The functions that move through the screens: presentnav puts a nav doc in the slot of the bottom bar tab it
 * names (without a back button), or over the home with one; closeLastNav closes the screen shown and then runs the
 * targets of its "success" events; resetnavigation leaves the home alone.
 */
@RunWith(RobolectricTestRunner::class)
class NavStackFunctionsTest {

    @After
    fun resetTabs() {
        // Without this reset, the tab id and map entry written by presentnav would carry over into
        // the next test.
        BottomNavigationViewModel.currentFragmentId = R.id.fragment_home
        BottomNavigationViewModel.navigationMap.clear()
    }

    private fun landing(): NavHostFragment {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idle { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        return navHost
    }

    /**
     * Idles in 10 ms steps until the condition holds or 500 rounds pass, without asserting.
     */
    private fun idle(until: () -> Boolean) {
        var waited = 0
        while (!until() && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    /**
     * Idles once after execute so a navigation posted to the main looper has landed before the
     * caller asserts; chained steps use idle(until) instead.
     */
    private fun run(navHost: NavHostFragment, target: String) {
        FunctionFactory.fromTarget(target).build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)
        ShadowLooper.idleMainLooper()
    }

    /**
     * Casts the shown fragment to ListNavFragment; a ClassCastException here means another kind of
     * screen is on top.
     */
    private fun shown(navHost: NavHostFragment) = navHost.childFragmentManager.primaryNavigationFragment as ListNavFragment

    @Test
    fun presentnavShowsADocInItsTabsSlotWithoutBackAndOtherwiseOverTheHomeWithBack() {
        val navHost = landing()

        // _tab_id 2 is expected to resolve to fragment_bottom_2. The Enum source with empty params
        // gives the list a data source that needs nothing else.
        run(navHost, "prirero://presentnav?{\"_id\": \"nav_people\", \"type\": \"list_nav\", \"_tab_id\": 2, \"data_source\": {\"source_type\": \"Enum\", \"params\": {}}}")
        assertEquals(R.id.fragment_bottom_2, navHost.navController.currentDestination?.id)
        assertEquals("nav_people", shown(navHost).navDoc.id)
        assertFalse(shown(navHost).requireArguments().getBoolean(NavFragment.ARG_SHOW_NAV_BACK))
        // Showing the doc in a tab also moves the bottom bar state: the tab becomes current, and
        // its map entry records a ListNav direction.
        assertEquals(R.id.fragment_bottom_2, BottomNavigationViewModel.currentFragmentId)
        assertEquals(NavDirectionsType.ListNav, BottomNavigationViewModel.navigationMap[R.id.fragment_bottom_2])

        // Without _tab_id, the doc goes to the general list-nav destination, and the back-button
        // argument is set.
        run(navHost, "prirero://presentnav?{\"_id\": \"nav_rooms\", \"type\": \"list_nav\", \"data_source\": {\"source_type\": \"Enum\", \"params\": {}}}")
        assertEquals(R.id.fragment_list_nav, navHost.navController.currentDestination?.id)
        assertEquals("nav_rooms", shown(navHost).navDoc.id)
        assertTrue(shown(navHost).requireArguments().getBoolean(NavFragment.ARG_SHOW_NAV_BACK))
    }

    @Test
    fun closeLastNavClosesTheScreenThenRunsItsSuccessTargets() {
        val navHost = landing()
        run(navHost, "prirero://opennav?{\"_id\": \"nav_people\", \"type\": \"list_nav\", \"data_source\": {\"source_type\": \"Enum\", \"params\": {}}}")
        assertEquals("nav_people", shown(navHost).navDoc.id)

        // The nested targets are JSON inside JSON inside a Kotlin string: \\\" in source becomes
        // \" in the outer JSON and " in the inner link. The "fail" entry comes first, so picking
        // the first entry would open nav_failed; only the "success" target must run.
        run(navHost, "prirero://closeLastNav?{\"on\": [" +
            "{\"event\": \"fail\", \"target\": \"prirero://opennav?{\\\"_id\\\": \\\"nav_failed\\\", \\\"type\\\": \\\"list_nav\\\", \\\"data_source\\\": {\\\"source_type\\\": \\\"Enum\\\", \\\"params\\\": {}}}\"}," +
            "{\"event\": \"success\", \"target\": \"prirero://opennav?{\\\"_id\\\": \\\"nav_rooms\\\", \\\"type\\\": \\\"list_nav\\\", \\\"data_source\\\": {\\\"source_type\\\": \\\"Enum\\\", \\\"params\\\": {}}}\"}]}")
        // Waits on the doc id, not the destination id, because nav_people and nav_rooms share the
        // list-nav destination, and the success target may need more looper turns after the close.
        idle { (navHost.childFragmentManager.primaryNavigationFragment as? ListNavFragment)?.navDoc?.id == "nav_rooms" }

        assertEquals("nav_rooms", shown(navHost).navDoc.id)
        // Under it: the landing the first list was closed back to.
        assertEquals(R.id.fragment_landing, navHost.navController.previousBackStackEntry?.destination?.id)
    }

    @Test
    fun resetnavigationLeavesTheScreensForTheHomeAlone() {
        val navHost = landing()
        run(navHost, "prirero://opennav?{\"_id\": \"nav_people\", \"type\": \"list_nav\", \"data_source\": {\"source_type\": \"Enum\", \"params\": {}}}")

        // Which nav the home shows is read under a hidden key: the home opens with an empty doc.
        run(navHost, "prirero://resetnavigation")
        // After the reset the home is the first entry with nothing behind it, so the nav_people
        // list opened before is off the stack.
        assertEquals(R.id.fragment_home, navHost.navController.currentDestination?.id)
        assertNull(navHost.navController.previousBackStackEntry)
    }
}
