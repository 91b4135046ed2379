/*
 * Opens the side menu with a one-row menu doc whose row is a sync row, then works it through its
 * Compose semantics tree. The first tap must show "Up to date" and add a request on the status
 * path. The second tap, made right after, must leave a cooldown status row as the last item in the
 * activity's MenuViewModel state. Status requests are counted before the first tap, so only those
 * caused by the tap count.
 */
package com.prirero.android.spotmanmenu

import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.standInWithEvent
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import o.CurrentEventProvider
import o.MenuViewModel
import o.NetworkStateMonitor
import o.StatusRow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The side menu's sync row: a tap syncs the open event, whose content is loaded from its node again, and the menu
 * says so; tapped again within the sync interval, it says the sync is cooling down instead of syncing.
 */
@RunWith(RobolectricTestRunner::class)
class MenuSyncRowTest {
    @After
    fun clear() {
        // The event selected during the test lives on the shared provider and would otherwise
        // carry into the next test.
        CurrentEventProvider.getInstance().clear()
    }

    @Test
    fun aTapSyncsTheEventFromItsNodeAndASecondOneCoolsDown() {
        // The synced_title template gives the row the text Synced, which tapSyncRow uses to find
        // it.
        val menu = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_menu", "type": "enum_nav", "elements": [
                {"_id": "sync", "type": "row_nav", "is_in_nav_bar": false,
                 "mustache_templates": {"synced_title": "Synced"},
                 "render": {"row_type": "syncrow_nav", "params": {"mapping": {}}}}]}""",
            EnumNavDoc::class.java
        )
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = controller.get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Waits at most 500 rounds of idling plus 10 ms, about five seconds, and returns quietly
        // on a timeout.
        fun idle(until: () -> Boolean) {
            var waited = 0
            while (!until() && waited++ < 500) {
                ShadowLooper.idleMainLooper(); Thread.sleep(10)
            }
        }
        idle { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        val server = standInWithEvent()
        fun statuses() = server.requests("spring-summit/log/app/status")
        val statusesBefore = statuses().size
        // Asking the activity's ViewModelStore stores this model under MenuViewModel's class, and
        // its state is the one inspected after the second tap.
        val model = ViewModelProvider(activity, viewModelFactory { initializer { MenuViewModel(networkStateMonitor = NetworkStateMonitor(activity)) } })[MenuViewModel::class.java]

        navHost.navController.navigate(R.id.to_fragment_spotman_menu, bundleOf("nav_doc" to menu))
        ShadowLooper.idleMainLooper()
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as SpotManMenuComposeFragment
        val root = (fragment.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        // Passing true reads the unmerged tree, so each Text node is seen on its own; each node's
        // Text is a list, flattened here to plain strings.
        fun texts() = root.semanticsOwner.getAllSemanticsNodes(true)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // single fails unless exactly one clickable node carries the text Synced; its OnClick
        // action is then invoked directly, standing for a tap.
        fun tapSyncRow() = root.semanticsOwner.getAllSemanticsNodes(true).single { node ->
            SemanticsActions.OnClick in node.config && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Synced" }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        idle { "Synced" in texts() }

        tapSyncRow()
        // Both conditions must hold, because the text alone could appear before the status request
        // is recorded.
        idle { "Up to date" in texts() && statuses().size > statusesBefore }
        assertTrue(texts().contains("Up to date"))
        // The event's content is loaded from its node again: the device status the load sends carries the app's version
        assertEquals("2.20.0+1", statuses().last().path("app_version").asText())

        tapSyncRow()
        idle { model.state.value.items.lastOrNull() == StatusRow(missingTranslation = "sync.cooldown") }
        assertEquals(StatusRow(missingTranslation = "sync.cooldown"), model.state.value.items.last())
        // The activity is torn down before the server is stopped.
        controller.pause().stop().destroy()
        server.stop()
    }
}
