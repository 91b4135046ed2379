/*
 * Robolectric tests for list_nav docs. Each test starts PrireRoActivity, waits for the landing
 * destination, and then opens a doc through a NavigationHelper.DocDirection or an opennav target.
 * Each then checks the ListNavFragment that becomes the primary navigation fragment. The waits are
 * written inline: they idle the main looper and sleep 10 ms per pass up to a fixed count, and they
 * never fail by themselves, so an assertion follows each one. One test follows a row tap into a
 * second doc, and another follows a toolbar action while its script runs.
 */
package com.prirero.android.fragments

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.PrireRoActivity
import o.FunctionFactory
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import o.NavigationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A server-driven screen: the nav host opens a nav doc's direction with the doc as its argument, and the
 * screen of the doc's type shows it; a tapped row runs the doc's events ("on") with the row's values.
 */
@RunWith(RobolectricTestRunner::class)
class ListNavFragmentTest {

    @Test
    fun theNavHostOpensANavDocOnTheScreenOfItsType() {
        // The row mapping joins first and last into "Ada Lovelace". The tap target builds its doc
        // id from {{last}}, so tapping Ada's row should open nav_Lovelace.
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_speakers", "type": "list_nav", "title": "Speakers",
                "data_source": {"source_type": "Enum", "source": [{"first": "Ada", "last": "Lovelace"}]},
                "render": {"row_type": "person_row", "params": {"mapping": {"title": "{{first}} {{last}}"}}},
                "on": [{"event": "tap", "target": "prirero://opennav?{\"_id\": \"nav_{{last}}\", \"type\": \"list_nav\", \"data_source\": {\"source_type\": \"Enum\", \"params\": {}}}"}]}""",
            DecoratedNavDoc::class.java
        )
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        // Up to 1000 passes, about 10 seconds of sleeping, for the nav host to reach landing.
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }

        navHost.navController.navigate(NavigationHelper.DocDirection(doc, false, true))
        ShadowLooper.idleMainLooper()

        // The cast fails the test if the doc's type opened some other screen.
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as ListNavFragment
        assertEquals("nav_speakers", fragment.navDoc.id)
        // The rows of its Enum source are drawn by the row type's inflater.
        val list = fragment.navView!!.getViews().recyclerView
        waited = 0
        // Waits for the Enum source to reach the adapter. Without rows the view holder below could
        // not be bound.
        while ((list.adapter?.itemCount ?: 0) == 0 && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        // Creates and binds the first row by hand, with view type 0, so the check does not depend
        // on the RecyclerView having laid out any children.
        val holder = list.adapter!!.createViewHolder(list, 0)
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, 0)
        assertEquals("Ada Lovelace", holder.itemView.findViewById<TextView>(R.id.title).text.toString())

        // A tapped row runs the doc's events with the row's values.
        holder.itemView.performClick()
        waited = 0
        // Each pass casts the new primary fragment, so the screen opened by the tap is expected to
        // be a ListNavFragment too.
        while ((navHost.childFragmentManager.primaryNavigationFragment as ListNavFragment).navDoc.id == "nav_speakers" && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        // {{last}} in the target was replaced by the tapped row's "Lovelace".
        assertEquals("nav_Lovelace", (navHost.childFragmentManager.primaryNavigationFragment as ListNavFragment).navDoc.id)
    }

    @Test
    fun aNavigationBarActionIsAToolbarItemThatRunsItsScript() {
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "nav_people", "type": "list_nav", "title": "People",
                "data_source": {"source_type": "Enum", "params": {}},
                "nav_bar_actions": [{"path": "actions/add-person", "title": "Add"}]}""",
            DecoratedNavDoc::class.java
        )
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        navHost.navController.navigate(NavigationHelper.DocDirection(doc, false, true))
        ShadowLooper.idleMainLooper()

        val fragment = navHost.childFragmentManager.primaryNavigationFragment as ListNavFragment
        val menu = fragment.toolbar!!.menu
        // single fails the test unless exactly one menu item is titled "Add".
        val item = (0 until menu.size()).map(menu::getItem).single { it.title == "Add" }
        // The tapped item waits, disabled, until its script has run.
        menu.performIdentifierAction(item.itemId, 0)
        // Checked right after the tap and before any idle, while the action's script has not yet
        // been run by the main looper.
        assertFalse(item.isEnabled)
        waited = 0
        while (!item.isEnabled && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        // Re-enabled only after the looper has run the script. The loop gives up after 500 passes,
        // and this assertion then reports it.
        assertTrue(item.isEnabled)
    }

    @Test
    fun opennavOpensAListNavOnTheListScreen() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }

        // The opennav target carries its doc as JSON after the question mark and is executed
        // against the landing fragment, the current primary fragment.
        FunctionFactory.fromTarget(
            "prirero://opennav?{\"_id\": \"nav_people\", \"type\": \"list_nav\", \"title\": \"People\"," +
                " \"data_source\": {\"source_type\": \"Enum\", \"params\": {}}}"
        ).build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)
        ShadowLooper.idleMainLooper()

        val fragment = navHost.childFragmentManager.primaryNavigationFragment as ListNavFragment
        // The doc's list_nav type put it on the list screen, which shows the doc from the target.
        assertEquals("nav_people", fragment.navDoc.id)
    }
}
