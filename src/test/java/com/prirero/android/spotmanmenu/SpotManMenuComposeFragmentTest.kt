/*
 * Builds PrireRoActivity and waits for its landing screen. It then reports a network with internet
 * access, creates the activity's MenuViewModel and navigates to the menu, passing a menu doc as
 * nav_doc. Each test first selects an event on CurrentEventProvider and clears the navigation in
 * NavigationStore, then reads the menu's Compose semantics tree for texts and click actions. One
 * test checks the profile row's two texts and that its clickable node without text leads to the
 * event list. The other checks that only the row outside the bottom bar is shown, that the drawn
 * menu is light at its corner, and that a tap on the row opens a media nav.
 */
package com.prirero.android.spotmanmenu

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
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
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.fragments.MediaNavFragment
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import kotlinx.coroutines.runBlocking
import core.NavigationStore
import o.CurrentEventProvider
import o.MenuViewModel
import o.NetworkStateMonitor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowLooper

/**
 * The side menu: opened with the event's menu nav doc, it shows the doc's rows that are not in the bottom bar,
 * and a tap on an item opens the item's nav; the profile row shows the signed-in person and its arrow opens the
 * event list.
 */
@RunWith(RobolectricTestRunner::class)
class SpotManMenuComposeFragmentTest {
    /**
     * Its nav map holds nav_photos of type media_nav, the nav named by the menu row's opennav
     * target, so the tap below can end on a MediaNavFragment.
     */
    private val event = PrireRoEvent(
        "me1", "mp1", "me1-mp1", "MENU", "key", "", false, false, false, listOf("en"), "", "", "",
        emptyMap(), "https://node", "", "", mapOf("title" to "Event me1"), emptyMap(), emptyMap(), emptyMap(),
        emptyMap(), "", emptyMap(),
        mapOf("nav_photos" to mapOf("_id" to "nav_photos", "type" to "media_nav", "title" to "Photos")),
        emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(), emptyMap(), emptyMap(), "Europe/Zurich", "testing",
        true, false, emptyMap(), ""
    )

    @After
    fun clear() {
        // Clears the provider's selection and deletes any stored row with this event's keys, so
        // neither carries into the next test.
        CurrentEventProvider.getInstance().clear()
        runBlocking { PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao().deleteEvent(event) }
    }

    /** The launcher on its landing, online, with the activity's menu model; the menu opened with [menu]. */
    private fun openMenu(menu: EnumNavDoc): Triple<ActivityController<PrireRoActivity>, NavHostFragment, ViewRootForTest> {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = controller.get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Idles up to 1000 rounds of 10 ms for the landing screen; on a timeout it falls through
        // to the rest of the setup.
        var waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // The active network gets a capability set that includes internet, so queries for that
        // network report internet access.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // The result is not kept: asking the activity's ViewModelStore stores the model there
        // under MenuViewModel's class, and later requests for that class from the same store
        // return this instance.
        ViewModelProvider(activity, viewModelFactory { initializer { MenuViewModel(networkStateMonitor = NetworkStateMonitor(activity)) } })[MenuViewModel::class.java]
        navHost.navController.navigate(R.id.to_fragment_spotman_menu, bundleOf("nav_doc" to menu))
        ShadowLooper.idleMainLooper()
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as SpotManMenuComposeFragment
        return Triple(controller, navHost, (fragment.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest)
    }

    @Test
    fun theProfileRowShowsThePersonAndItsArrowOpensTheEventList() {
        // Same as event, except that the nav map is empty and a map holds fname and lname; the
        // profile row is expected to show the two names joined.
        val person = PrireRoEvent(
            "me1", "mp1", "me1-mp1", "MENU", "key", "", false, false, false, listOf("en"), "", "", "",
            emptyMap(), "https://node", "", "", mapOf("title" to "Event me1"), emptyMap(), emptyMap(), emptyMap(),
            emptyMap(), "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(), emptyMap(),
            mapOf("fname" to "Ada", "lname" to "Byron"), "Europe/Zurich", "testing", true, false, emptyMap(), ""
        )
        CurrentEventProvider.getInstance().selectEvent(person) {}
        NavigationStore.instance.setNavigation(null)
        val menu = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_menu", "type": "enum_nav", "elements": [
                {"_id": "me", "type": "row_nav", "is_in_nav_bar": false,
                 "data_source": {"source_type": "Enum", "params": {"subtitle": "eventName"}},
                 "render": {"row_type": "profilerow_nav", "params": {"mapping": {}}}}]}""",
            EnumNavDoc::class.java
        )
        val (controller, navHost, root) = openMenu(menu)
        fun nodes() = root.semanticsOwner.getAllSemanticsNodes(true)
        var waited = 0
        // Waits at most 500 rounds until at least one node carries text.
        while (nodes().none { it.config.getOrNull(SemanticsProperties.Text) != null } && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        // Order matters: the joined name comes first, then the title from the event's title map,
        // which the row shows as its eventName subtitle.
        assertEquals(listOf("Ada Byron", "Event me1"),
            nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text })

        // The arrow is taken to be the only clickable node without text; single fails if there are
        // none or several.
        nodes().single { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text) == null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_event_list && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        assertEquals(R.id.fragment_event_list, navHost.navController.currentDestination?.id)
        controller.pause().stop().destroy()
    }

    /**
     * NATIVE graphics mode makes draw produce real pixels, which the luminance check below needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun showsTheMenuItemsAndATapOpensTheItemsNav() {
        CurrentEventProvider.getInstance().selectEvent(event) {}
        NavigationStore.instance.setNavigation(null) // the open event's own navs, not those an earlier sync handed over
        // There are two rows: m1 sits outside the nav bar and has a tap target that opens
        // nav_photos, and m2 is marked is_in_nav_bar, so the menu must leave it out.
        val menu = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_menu", "type": "enum_nav", "elements": [
                {"_id": "m1", "type": "row_nav", "is_in_nav_bar": false,
                 "render": {"row_type": "spotmanitemrow_nav", "params": {"mapping": {"title": "Photos"}}},
                 "on": [{"event": "tap", "target": "prirero://opennav?{\"nav_id\": \"nav_photos\"}"}]},
                {"_id": "m2", "type": "row_nav", "is_in_nav_bar": true,
                 "render": {"row_type": "spotmanitemrow_nav", "params": {"mapping": {"title": "Home"}}}}]}""",
            EnumNavDoc::class.java
        )
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = controller.get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }

        // The menu builds its rows while the device is online: the system reports a network with internet access
        // (the activity's model follows this run's connectivity).
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        ViewModelProvider(activity, viewModelFactory { initializer { MenuViewModel(networkStateMonitor = NetworkStateMonitor(activity)) } })[MenuViewModel::class.java]

        navHost.navController.navigate(R.id.to_fragment_spotman_menu, bundleOf("nav_doc" to menu))
        ShadowLooper.idleMainLooper()
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as SpotManMenuComposeFragment
        val root = (fragment.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        fun texts() = root.semanticsOwner.getAllSemanticsNodes(true)
            .filter { it.config.getOrNull(SemanticsProperties.Text) != null }
        waited = 0
        // texts() stays empty until the rows appear; waiting is capped at 500 rounds.
        while (texts().isEmpty() && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        val shown = texts()
        // Only Photos is expected, because m2, with is_in_nav_bar true, gives no text.
        assertEquals(listOf("Photos"), shown.flatMap { it.config[SemanticsProperties.Text] }.map { it.text })
        // The rows' dark text lies on a light background where the theme names none for the menu
        val drawn = Bitmap.createBitmap(fragment.requireView().width, fragment.requireView().height, Bitmap.Config.ARGB_8888)
        fragment.requireView().draw(Canvas(drawn))
        assertTrue(Color.luminance(drawn.getPixel(drawn.width - 1, drawn.height - 1)) > 0.5f)

        // single() requires exactly one text node; invoking its OnClick runs the row's tap target.
        shown.single().config[SemanticsActions.OnClick].action!!.invoke()
        waited = 0
        // Idles until the primary navigation fragment is a MediaNavFragment, for at most 500
        // rounds.
        while (navHost.childFragmentManager.primaryNavigationFragment !is MediaNavFragment && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is MediaNavFragment)
        // Tears the activity down so it does not outlive the test.
        controller.pause().stop().destroy()
    }
}
