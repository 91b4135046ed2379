/*
 * Launches the activity and waits for the landing screen. It then stores events e1 and e2,
 * prepares e1 in the user repository, and runs logout on the shown fragment. The test waits for
 * the event list and expects four things: the list is the only back-stack entry, e1's row is
 * deleted, e2's row stays, and the repository reports no active event.
 */
package com.prirero.android.functions

import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.sisii16.R
import kotlinx.coroutines.runBlocking
import o.CurrentEventProvider
import o.DatadogUserInfoProvider
import o.FunctionFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Logout: the logout function clears the open event from the device and leaves on the event list alone. */
@RunWith(RobolectricTestRunner::class)
class LogoutFunctionTest {

    /**
     * Builds an event whose id, key ("$eid-p1") and title all derive from eid, so two calls give
     * two distinct rows.
     */
    private fun event(eid: String) = PrireRoEvent(
        eid, "p1", "$eid-p1", "CODE", "key", "", false, false, false, listOf("en"), "", "", "",
        emptyMap(), "https://node", "", "", mapOf("title" to "Conference $eid"), emptyMap(), emptyMap(),
        emptyMap(), emptyMap(), "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(),
        emptyMap(), emptyMap(), "Europe/Zurich", "", true, false, emptyMap(), ""
    )

    @After
    fun clear() {
        // The selected event lives in a process-wide singleton, so it is cleared after each test.
        CurrentEventProvider.getInstance().clear()
    }

    @Test
    fun logoutClearsTheEventAndOpensTheEventList() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        // Waits up to 1000 rounds of 10 ms for the landing screen before any data is stored.
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
        // Both events are stored so the final assertion can tell that logout removes only the open
        // event, not every event.
        runBlocking { dao.insertEvent(event("e1")); dao.insertEvent(event("e2")) }
        // The repository is reached statically; preparing e1 gives hasActiveEvent something to
        // turn false.
        DatadogUserInfoProvider.userRepository.prepareEvent(event("e1"))

        FunctionFactory.fromMap(mapOf("method" to "logout", "params" to mutableMapOf<String, Any>()))
            .build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)
        waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_event_list && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }

        assertEquals(R.id.fragment_event_list, navHost.navController.currentDestination?.id)
        // No previous entry means the event list replaced the whole stack, so there is nothing
        // behind it to go back to.
        assertEquals(null, navHost.navController.previousBackStackEntry)
        assertEquals(listOf("e2"), runBlocking { dao.getAllEvents() }.map { it.eid })
        assertFalse(DatadogUserInfoProvider.userRepository.hasActiveEvent())
    }
}
