/*
 * Opens an enum nav, built in place as JSON and passed through a FunctionFactory opennav target,
 * then reads the text its screen shows and follows a row's tap. row builds the row_nav documents
 * used as headers and elements, texts collects the visible non-empty text under a view, and idle
 * waits between the asynchronous steps. The element marked as in the nav bar is expected to be
 * left out of the content. The People row's tap event opens a list nav.
 */
package com.prirero.android.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.sisii16.R
import o.FunctionFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The enum nav: opennav of an enum nav shows, on the enum screen, its headers and then its elements that are
 * not in the nav bar, one panel each; a tapped row runs its own events.
 */
@RunWith(RobolectricTestRunner::class)
class EnumNavFragmentTest {

    private fun idle(until: () -> Boolean) {
        var waited = 0
        while (!until() && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    /**
     * Only non-empty text of visible TextViews counts, so blank or hidden labels in a panel do not
     * change the expected list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() && view.visibility == View.VISIBLE }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * on is inserted right after the is_in_nav_bar value, so it must begin with a comma; the row's
     * title comes from its source's name through the mapping.
     */
    private fun row(id: String, title: String, inNavBar: Boolean, on: String = "") =
        "{\"_id\": \"$id\", \"type\": \"row_nav\", \"is_in_nav_bar\": $inNavBar$on," +
            " \"data_source\": {\"source_type\": \"Enum\", \"source\": {\"name\": \"$title\"}}," +
            " \"render\": {\"row_type\": \"person_row\", \"params\": {\"mapping\": {\"title\": \"{{name}}\"}}}}"

    @Test
    fun opennavShowsTheHeadersAndTheElementsOutsideTheNavBarAndARowTapRunsItsEvents() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idle { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        // The tap event's target is itself an opennav of a list nav with id nav_people, so its
        // inner quotes are escaped for the surrounding JSON string and again for Kotlin.
        val open = ", \"on\": [{\"event\": \"tap\", \"target\": \"prirero://opennav?{\\\"_id\\\": \\\"nav_people\\\", \\\"type\\\": \\\"list_nav\\\", \\\"data_source\\\": {\\\"source_type\\\": \\\"Enum\\\", \\\"params\\\": {}}}\"}]"

        FunctionFactory.fromTarget("prirero://opennav?{\"_id\": \"nav_more\", \"type\": \"enum_nav\", \"title\": \"More\"," +
            " \"headers\": [" + row("h1", "Welcome", false) + "]," +
            " \"elements\": [" + row("e1", "People", false, open) + ", " + row("e2", "Home", true) + "]}"
        ).build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)
        ShadowLooper.idleMainLooper()

        val fragment = navHost.childFragmentManager.primaryNavigationFragment as EnumNavFragment
        val content = fragment.requireView().findViewById<LinearLayout>(R.id.content)
        // Waits for exactly two texts, the header's and the People element's; the Home element is
        // in the nav bar and so is not among them.
        idle { texts(content).size == 2 }
        assertEquals(listOf("Welcome", "People"), texts(content))

        ((content.getChildAt(1) as ViewGroup).getChildAt(0)).performClick()
        // The row's tap runs its opennav, after which the primary fragment becomes the list nav
        // screen.
        idle { navHost.childFragmentManager.primaryNavigationFragment is ListNavFragment }
        assertEquals("nav_people", (navHost.childFragmentManager.primaryNavigationFragment as ListNavFragment).navDoc.id)
    }
}
