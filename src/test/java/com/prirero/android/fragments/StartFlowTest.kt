/*
 * Checks where the navigation graph's start sequence ends, based on the events stored in the Room
 * database. Each test seeds the database through installed, builds a plain FragmentActivity with
 * the launcher layout and graph, then idles the main looper while the controller is still on
 * transitional destinations. The After hook empties the database, the current event and the
 * navigation store, so no test sees another's state.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.sisii16.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.CurrentEventProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start flow of the navigation graph (splash, landing, sync, event list) in the launcher's layout: a first start
 * lands on the activation landing; installed events open the event list; the active event is synced and its home
 * shown.
 */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    /**
     * Builds an event from positional arguments in which only the eid, activation code and active
     * flag vary. The title entry is what the event list is expected to display.
     */
    private fun event(eid: String, actCode: String, active: Boolean) = PrireRoEvent(
        eid, "p1", "$eid-p1", actCode, "key", "", false, false, false, listOf("en"), "", "", "",
        emptyMap(), "https://node", "", "", mapOf("title" to "Conference $eid"), emptyMap(), emptyMap(),
        emptyMap(), emptyMap(), "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(),
        emptyMap(), emptyMap(), "Europe/Zurich", "", active, false, emptyMap(), ""
    )

    private fun installed(vararg events: PrireRoEvent) = runBlocking {
        val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
        // Every stored event and account is deleted before inserting, so installed() with no
        // arguments leaves an empty database.
        dao.getAllEvents().forEach { dao.deleteEvent(it) }
        dao.accounts().first().forEach { dao.deleteAccount(it) }
        events.forEach { dao.insertEvent(it) }
    }

    @After
    fun clear() {
        installed()
        CurrentEventProvider.getInstance().clear()
        core.NavigationStore.instance.setNavigation(null)
    }

    /** The launcher's layout with the graph 2131820544 set, as the activity builds it. */
    private fun start(): NavHostFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before setContentView so the inflated layout resolves its themed
        // attributes.
        activity.setTheme(R.style.AppTheme)
        activity.setContentView(R.layout.activity_prirero)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The graph starts with an empty Bundle as its arguments.
        host.navController.setGraph(host.navController.navInflater.inflate(2131820544), Bundle())
        return host
    }

    /**
     * Idles at least once, then keeps idling while the current destination is one of the given
     * ones, for up to about 1000 rounds. A final idle runs the work posted by the last navigation.
     */
    private fun NavHostFragment.idleWhileOn(vararg destinations: Int) {
        var rounds = 0
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (navController.currentDestination?.id in destinations.toList() && rounds++ < 1000)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstStartLandsOnTheLanding() {
        installed()
        val host = start()
        host.idleWhileOn(R.id.fragment_splash)
        assertEquals(R.id.fragment_landing, host.navController.currentDestination?.id)
    }

    @Test
    fun installedEventsOpenTheEventList() {
        installed(event("e1", "CODE1", active = false))
        val host = start()
        host.idleWhileOn(R.id.fragment_splash)
        assertEquals(R.id.fragment_event_list, host.navController.currentDestination?.id)

        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.event_list)
        var rounds = 0
        while (list.adapter!!.itemCount == 0 && rounds++ < 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Measuring unspecified and laying out at 1080x1920 makes the RecyclerView create the
        // child views that getChildAt reads.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.adapter!!.itemCount) // its category's header, then the event
        // Child 1 is the event row; child 0 is the header.
        assertEquals("Conference e1", list.getChildAt(1).findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun theActiveEventIsSyncedAndItsHomeShown() {
        installed(event("e1", "CODE1", active = false), event("e2", "CODE2", active = true))
        val host = start()
        // Waits through both splash and sync, because the active event is synced before home is
        // shown.
        host.idleWhileOn(R.id.fragment_splash, R.id.fragment_sync)
        assertEquals(R.id.fragment_home, host.navController.currentDestination?.id)
        assertEquals("e2", CurrentEventProvider.getInstance().currentEvent?.eid)
        val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
        // The active flag is checked in the database as well as in the in-memory current event.
        assertEquals("e2", runBlocking { dao.getActiveEvent() }?.eid)
    }
}
