package com.prirero.android.offline

import android.net.Uri
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import o.CurrentEventProvider
import o.FunctionFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Offline mode (J22): `opennav` with the offline home opens it; it lists the event's tabs and the menu items that
 * work offline, not the others.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineHomeFragmentTest {

    @After
    fun clear() = CurrentEventProvider.getInstance().clear()

    @Test
    fun openNavShowsTheRowsThatWorkOffline() {
        val mapper = ObjectMapperFactory.getObjectMapper()
        val rows = { row: List<Any> -> mapOf("items" to row.map { mapper.convertValue(it, Map::class.java) }) }
        CurrentEventProvider.getInstance().selectEvent(PrireRoEvent(
            "ev1", "p1", null, null, null, null, false, false, false, null, null, null, null, null,
            "https://node.example", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            0L, null, null, null, null, null, true, false, null, null,
        ).apply {
            bottomBarItems = rows(listOf(TabBarItemRow(title = "Agenda", id = "t1")))
            menuItems = rows(listOf(ItemRow(title = "Venue map", id = "m1", availableOffline = true), ItemRow(title = "Chat", id = "m2")))
        }) {}
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }

        FunctionFactory.fromTarget("prirero://opennav?" + Uri.encode("""{"nav_id":"offline_home"}"""))
            .build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)
        ShadowLooper.idleMainLooper()

        val screen = navHost.childFragmentManager.primaryNavigationFragment as OfflineHomeFragment
        val root = (screen.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        val texts = root.semanticsOwner.getAllSemanticsNodes(true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        assertEquals(listOf("Agenda", "Venue map"), texts)
    }
}
