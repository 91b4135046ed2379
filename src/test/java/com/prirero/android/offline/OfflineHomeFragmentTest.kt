package com.prirero.android.offline

import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.sisii16.R
import o.CurrentEventProvider
import o.NavigationHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The offline home (J22): opened as OpenNav opens "offline_home", it lists the open event's tab bar items, then only
 * those of its menu items that are available offline.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineHomeFragmentTest {

    @After
    fun clear() = CurrentEventProvider.getInstance().clear()

    @Test
    fun listsTheTabsAndTheMenuItemsAvailableOffline() {
        val menu = mapOf<String, Any>("items" to listOf(
            mapOf("type" to "item", "id" to "m1", "title" to "Agenda", "available_offline" to true),
            mapOf("type" to "item", "id" to "m2", "title" to "Live feed", "available_offline" to false)
        ))
        val tabs = mapOf<String, Any>("items" to listOf(mapOf("type" to "tab_bar_item", "id" to "t1", "title" to "Home")))
        CurrentEventProvider.getInstance().selectEvent(PrireRoEvent(
            "e1", "p1", "e1-p1", "CODE", "key", "", false, false, false, listOf("en"), "", "", "",
            emptyMap(), "https://node", "", "", mapOf("title" to "Event e1"), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "", emptyMap(), emptyMap(), menu, tabs, "", emptyMap(), 0L, emptyMap(),
            emptyMap(), emptyMap(), "Europe/Zurich", "testing", true, false, emptyMap(), ""
        )) {}
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }

        navHost.navController.navigate(NavigationHelper.OfflineHomeDirection(), NavigationHelper.offlineHomeOptions())
        ShadowLooper.idleMainLooper()

        val fragment = navHost.childFragmentManager.primaryNavigationFragment as OfflineHomeFragment
        val root = (fragment.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        val texts = root.semanticsOwner.getAllSemanticsNodes(true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        assertEquals(listOf("Home", "Agenda"), texts)
    }
}
