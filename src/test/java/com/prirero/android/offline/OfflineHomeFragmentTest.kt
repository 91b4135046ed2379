/*
 * The tests share one setup: openOfflineHome makes an event with a menu and a tab bar the current
 * one in CurrentEventProvider, starts the activity, waits for the landing screen and navigates to
 * the offline home. semanticsNodes then reads the merged Compose semantics tree of the fragment,
 * so a test can find a row by its text and invoke its OnClick action. CurrentEventProvider and
 * WindowRecomposerPolicy are process-wide, so every test resets both afterwards. Of the two menu
 * items only m1 is available offline, so the rows shown are the tab Home and then Agenda.
 */
package com.prirero.android.offline

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.ListNavFragment
import com.prirero.sisii16.R
import o.CurrentEventProvider
import o.NavigationEvent
import o.NavigationEvents
import o.NavigationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The offline home: opened as OpenNav opens "offline_home", it shows its title, the offline notice and its
 * refresh button, then lists the open event's tab bar items (a tap asks the bottom bar for that tab), then only those
 * of its menu items that are available offline (a tap runs the item's targets on the screen); the bottom bar shows;
 * back finishes the activity.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineHomeFragmentTest {

    // The refresh icon turns in an infinite transition, which would keep the paused main looper busy forever: the
    // screen's compositions run without infinite animations.
    @OptIn(InternalComposeUiApi::class)
    @Before
    fun stopInfiniteAnimations() = WindowRecomposerPolicy.setFactory {
        // The factory is asked for a recomposer for each window root, so every composition made
        // during a test gets one whose infinite operations are handled by the policy below.
        it.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
            // awaitCancellation never returns, so the block never runs and no infinite animation
            // loop starts; the operation ends only when its scope is cancelled.
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        })
    }

    @OptIn(InternalComposeUiApi::class)
    @After
    fun clear() {
        // Puts back the default factory, because the policy is global and would otherwise carry
        // the animation-free recomposer into later tests.
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)
        // Drops the event chosen in openOfflineHome, since getInstance hands every test the same
        // provider.
        CurrentEventProvider.getInstance().clear()
    }

    @Test
    fun listsTheTabsAndTheMenuItemsAvailableOffline() {
        // With merging on, each clickable row gathers its texts into one node, and flattening
        // keeps tree order: notice, refresh, tab row Home, offline menu row Agenda, then the
        // title; Live feed is absent because m2 is not available offline.
        val texts = semanticsNodes(openOfflineHome()).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
        // The scaffold's top bar (the title) comes after its content in the semantics tree.
        assertEquals(
            listOf(
                "offline.notification.title", "offline.home.message",
                "offline.notification.refresh", "Home", "Agenda", "offline.home.screen_title"
            ),
            texts.map { it.text }
        )
    }

    @Test
    fun theRefreshButtonReloadsTheRowsAndTurnsUntilTwoSecondsLater() {
        val fragment = openOfflineHome()
        val event = CurrentEventProvider.getInstance().currentEvent!!
        // The current event's menu is replaced after the screen opened, with m3 as its only item,
        // so after refresh the rows are expected to be t1 then m3, and m1 drops out.
        event.menuItems = mapOf("items" to listOf(
            mapOf("type" to "item", "id" to "m3", "title" to "Speakers", "available_offline" to true)
        ))

        semanticsNodes(fragment)
            .single { it.config.getOrNull(SemanticsProperties.Text)?.map { text -> text.text } == listOf("offline.notification.refresh") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Idling runs the work the click posted but not tasks delayed into the future, so
        // refreshing is still true at the next check.
        ShadowLooper.idleMainLooper()

        assertTrue(fragment.viewModel.state.value.refreshing)
        assertEquals(listOf("t1", "m3"), fragment.viewModel.state.value.navigationElements.map { it.id })
        // Moves the paused main looper's clock on by two seconds and runs what falls due, after
        // which refreshing must be false.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertFalse(fragment.viewModel.state.value.refreshing)
    }

    @Test
    fun aTapOnATabRowAsksTheBottomBarForThatTab() {
        val fragment = openOfflineHome()
        val requests = mutableListOf<NavigationEvent>()
        // Dispatchers.Unconfined starts collecting at once on this thread, so the collector is
        // subscribed before the click; toList only returns when the flow completes, hence the
        // cancel after the click.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { NavigationEvents.navigationEvents.toList(requests) }

        semanticsNodes(fragment)
            .single { it.config.getOrNull(SemanticsProperties.Text)?.map { text -> text.text } == listOf("Home") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        collecting.cancel()

        // Exactly one request, and it selects the tab by its title, not by its id t1.
        assertEquals(listOf(NavigationEvent.SelectByTitle("Home")), requests)
    }

    @Test
    fun theBottomBarShowsAndATapOnAMenuRowRunsItsTargetsOnTheScreen() {
        val fragment = openOfflineHome()
        val activity = fragment.requireActivity()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.flBottomNavigation).visibility)

        semanticsNodes(fragment)
            .single { it.config.getOrNull(SemanticsProperties.Text)?.map { text -> text.text } == listOf("Agenda") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Running the Agenda item's target navigates asynchronously; the loop polls up to 500
        // rounds of about 10 ms until the primary fragment is a ListNavFragment.
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        while (navHost.childFragmentManager.primaryNavigationFragment !is ListNavFragment && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }

        // nav_sessions is the _id inside m1's target string, so this shows that target was run.
        assertEquals("nav_sessions", (navHost.childFragmentManager.primaryNavigationFragment as ListNavFragment).navDoc.id)
    }

    @Test
    fun backOnTheOfflineHomeFinishesTheActivity() {
        val activity = openOfflineHome().requireActivity()
        // Back goes through the dispatcher, so the callbacks registered by the screen decide what
        // it does; here it must finish the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    private fun openOfflineHome(): OfflineHomeFragment {
        // m1 carries a target that opens the list nav nav_sessions; m2 has no target and is not
        // available offline.
        val menu = mapOf<String, Any>("items" to listOf(
            mapOf("type" to "item", "id" to "m1", "title" to "Agenda", "available_offline" to true, "target" to listOf(
                "prirero://opennav?{\"_id\": \"nav_sessions\", \"type\": \"list_nav\", \"data_source\": {\"source_type\": \"Enum\", \"params\": {}}}")),
            mapOf("type" to "item", "id" to "m2", "title" to "Live feed", "available_offline" to false)
        ))
        val tabs = mapOf<String, Any>("items" to listOf(mapOf("type" to "tab_bar_item", "id" to "t1", "title" to "Home")))
        // The event is selected before the activity is built, so it is already current when the
        // offline home opens; menu and tabs sit at their positions among the constructor's
        // arguments.
        CurrentEventProvider.getInstance().selectEvent(PrireRoEvent(
            "e1", "p1", "e1-p1", "CODE", "key", "", false, false, false, listOf("en"), "", "", "",
            emptyMap(), "https://node", "", "", mapOf("title" to "Event e1"), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "", emptyMap(), emptyMap(), menu, tabs, "", emptyMap(), 0L, emptyMap(),
            emptyMap(), emptyMap(), "Europe/Zurich", "testing", true, false, emptyMap(), ""
        )) {}
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        // Polls up to 1000 rounds of about 10 ms until the landing screen is current, so the
        // navigation below starts from it.
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }

        // One idle pass then creates the fragment and its view; the cast below fails if the
        // offline home did not become the primary fragment.
        navHost.navController.navigate(NavigationHelper.OfflineHomeDirection(), NavigationHelper.offlineHomeOptions())
        ShadowLooper.idleMainLooper()

        return navHost.childFragmentManager.primaryNavigationFragment as OfflineHomeFragment
    }

    /**
     * The fragment's root view holds the Compose view as its first child; its ViewRootForTest
     * exposes the semantics owner, and true asks for the merged tree.
     */
    private fun semanticsNodes(fragment: OfflineHomeFragment) =
        ((fragment.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true)
}
