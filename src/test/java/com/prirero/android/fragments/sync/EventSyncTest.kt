/*
 * Checks two things. First, loading a stored event by its code through EventLoader applies its
 * theme, navs and analytics endpoint to the shared singletons. Second, a launcher recreated from
 * saved state, with no event selected, syncs that event again. Both tests put the event into
 * PrireRoDB first. The @After step resets every singleton they touch, because those outlive each
 * test in the same process. The second test counts arrivals at the sync destination across the
 * restore to show the sync happens exactly once.
 */
package com.prirero.android.fragments.sync

import android.graphics.Color
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.fragments.sync.data.EventLoader
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.EventTheme
import com.prirero.sisii16.R
import core.NavigationStore
import kotlinx.coroutines.runBlocking
import o.CurrentEventProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import shared.EventTracker

/**
 * The sync of an installed event's code applies the event through o.EventSyncManager: theme, navs, analytics. The
 * launcher restored in a new process (no event selected) syncs the saved event again.
 */
@RunWith(RobolectricTestRunner::class)
class EventSyncTest {

    @After
    fun clear() = runBlocking {
        val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
        dao.getAllEvents().forEach { dao.deleteEvent(it) }
        CurrentEventProvider.getInstance().clear()
        NavigationStore.instance.setNavigation(null)
        // Resets the theme to one built on Jackson's missing node, so the first test's red bar
        // does not carry over.
        ThemeHelper.getInstance().eventTheme = EventTheme(MissingNode.getInstance(), false)
        EventTracker.getInstance().endpoint = null
    }

    @Test
    fun syncAppliesTheEventsThemeNavsAndAnalyticsEndpoint() = runBlocking {
        val navs = mapOf("home" to mapOf("type" to "list_nav"))
        val theme = mapOf("layouts" to mapOf("navigation_bar" to mapOf("background_color" to "#ff0000")))
        val event = PrireRoEvent(
            "e1", "p1", "e1-p1", "CODE1", "key", "", false, false, false, listOf("en"), "", "", "",
            emptyMap(), "https://node", "", "", emptyMap(), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "/api/v1/log", theme, navs, emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(),
            emptyMap(), emptyMap(), "Europe/Zurich", "", false, false, emptyMap(), ""
        )
        PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao().insertEvent(event)
        var synced: PrireRoEvent? = null
        // The first lambda receives failures and the second the synced event. If the success
        // callback never runs, synced stays null and the eid assertion fails.
        EventLoader().load("CODE1", true, true, false, { _, _ -> }, { synced = it })

        assertEquals("e1", synced?.eid)
        // The theme's navigation bar background_color "#ff0000" parses to Color.RED, 0xFFFF0000.
        assertEquals(Color.RED, ThemeHelper.getInstance().primaryColor)
        assertEquals(navs, NavigationStore.instance.snapshot().navigations())
        assertEquals("/api/v1/log", EventTracker.getInstance().endpoint)
    }

    @Test
    fun theLauncherRestoredWithoutItsEventSyncsTheSavedEventAgain() {
        val event = PrireRoEvent(
            "e2", "p1", "e2-p1", "CODE2", "key", "", false, false, false, listOf("en"), "", "", "",
            emptyMap(), "https://node", "", "", emptyMap(), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(),
            emptyMap(), emptyMap(), "Europe/Zurich", "", true, false, emptyMap(), ""
        )
        runBlocking { PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao().insertEvent(event) }
        fun waitForTheEventsHome(navHost: NavHostFragment) {
            var rounds = 0
            // Waits up to 1000 rounds of 10 ms until e2 is selected and home is the current
            // destination. It then asserts both, so a timeout is reported.
            while ((CurrentEventProvider.getInstance().currentEvent?.eid != "e2" ||
                    navHost.navController.currentDestination?.id != R.id.fragment_home) && rounds++ < 1000) {
                ShadowLooper.idleMainLooper(); Thread.sleep(10)
            }
            assertEquals("e2", CurrentEventProvider.getInstance().currentEvent?.eid)
            assertEquals(R.id.fragment_home, navHost.navController.currentDestination?.id)
        }
        fun PrireRoActivity.navHost() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val first = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        waitForTheEventsHome(first.get().navHost())
        val saved = Bundle()
        // The bundle is filled before pause, stop and destroy, so it holds the state of the
        // running screen.
        first.saveInstanceState(saved).pause().stop().destroy()

        // A new process: no event is selected; the saved state names the event, which is synced once.
        CurrentEventProvider.getInstance().clear()
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).create(saved)
        val restored = controller.get().navHost()
        var syncs = 0
        // Registered after create but before start, so the counter sees every destination the
        // restored controller reaches from then on.
        restored.navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.fragment_sync) syncs++
        }
        controller.start().restoreInstanceState(saved).postCreate(saved).resume().visible()
        waitForTheEventsHome(restored)
        // About a further second of idling gives a second sync time to start, so the count below
        // is read only after things settle.
        repeat(100) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertEquals(R.id.fragment_home, restored.navController.currentDestination?.id)
        assertEquals(1, syncs)
    }
}
