/*
 * Runs the whole join flow, from the landing button to the event's home, against a local server
 * whose base URL is set as the API base before each test. enterCode builds the launcher and marks
 * the network as online. It then presses the landing button, types the code into the activation
 * page and returns once the sync destination is reached. Each test then polls for home or for the
 * sync error. The @After step stops the server, deletes every stored event and clears the selected
 * event and navs, so one join cannot affect the next.
 */
package com.prirero.android.fragments.sync

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.emaillogin.ActivationEmailLoginFragment
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.fragments.sync.data.EventLoader
import com.prirero.sisii16.R
import common.ApiConfig
import core.NavigationStore
import kotlinx.coroutines.runBlocking
import o.CurrentEventProvider
import o.DatadogUserInfoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.StandInServer

/**
 * Joining an event as a new user against the backend stand-in: the landing's button opens the login config's
 * activation page, a code entered there that no installed event has is activated by the backend, the event's session,
 * user and navs come from its node, and its home opens, with the watermark over it for a test event; a code the
 * backend does not know ends on the sync screen's error. Each join sends the device status to its event's node.
 */
@RunWith(RobolectricTestRunner::class)
class JoinEventTest {

    /**
     * Set in start(), so each test's server is up, and ApiConfig points at it, before any activity
     * is built.
     */
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start(0)
        ApiConfig.setBaseUrl(server.baseUrl())
        DatadogUserInfoProvider.activationUseCase().setBrand("")
    }

    @After
    fun stop() = runBlocking {
        server.stop()
        val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
        dao.getAllEvents().forEach { dao.deleteEvent(it) }
        CurrentEventProvider.getInstance().clear()
        NavigationStore.instance.setNavigation(null)
    }

    /**
     * Kept from the last enterCode call so tests can find the activity-level watermark view.
     */
    private lateinit var activity: PrireRoActivity

    private fun enterCode(code: String): NavHostFragment {
        activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // Gives the shadow's active network the internet capability before the button is pressed,
        // so the join runs on a network reported as online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val button = navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<TextView>(R.id.landing_button)
        idleUntil { button.text == "Join an event" }
        button.performClick()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ActivationEmailLoginFragment }
        val page = navHost.childFragmentManager.primaryNavigationFragment as ActivationEmailLoginFragment
        page.requireView().findViewById<TextInputLayout>(R.id.emailTextInput).editText!!.setText(code)
        page.button.performClick()
        // Returns as soon as the sync screen is reached, not when it finishes, so each caller
        // decides which outcome to wait for.
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_sync }
        return navHost
    }

    /**
     * Polls at most 1000 rounds of an idle and a 10 ms sleep, about ten seconds, without failing;
     * the assertions after each call report a timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    @Test
    fun aCodeThatIsNotInstalledIsActivatedByTheBackendAndItsHomeOpens() {
        val navHost = enterCode("SPRING1")
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_home }

        assertEquals(R.id.fragment_home, navHost.navController.currentDestination?.id)
        val event = CurrentEventProvider.getInstance().currentEvent!!
        // Expected as the event id and participant id joined by a hyphen, as in "spring-summit"
        // and "ann".
        assertEquals("spring-summit-ann", event.appEIDPID)
        assertEquals("Ann", event.userFirstName)
        assertEquals(setOf("home", "nav_agenda", "nav_sessions", "nav_speakers", "nav_feed", "nav_compose_post", "nav_more", "nav_meeting", "nav_conversation"),
            NavigationStore.instance.snapshot().navigations().keys)
        val stored = runBlocking { PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao().getActiveEvent() }
        assertEquals("SPRING1", stored?.actCode)
        // The stored node URL has no trailing slash, unlike the server's base URL.
        assertEquals(server.baseUrl().trimEnd('/'), stored?.nodeUrl)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.watermark).visibility)
        // The join sends the device status to the event's node; joining a second event sends it to the second's.
        fun statuses(eid: String) = server.requests("$eid/log/app/status")
        // Status requests arrive asynchronously, so the test polls for the first one before
        // counting; a count of 1 shows one join sends it once.
        idleUntil { statuses("spring-summit").isNotEmpty() }
        assertEquals(1, statuses("spring-summit").size)
        // Loads a second event straight through EventLoader. Its failure callback rethrows as an
        // AssertionError, so a failed load fails the test instead of passing silently.
        runBlocking { EventLoader().load("AUTUMN1", true, true, false, { e, _ -> throw AssertionError(e) }, {}) }
        idleUntil { statuses("autumn-forum").isNotEmpty() }
        // Each node must have exactly one status: the second join does not send to the first
        // event's node again.
        assertEquals(listOf(1, 1), listOf(statuses("spring-summit").size, statuses("autumn-forum").size))
    }

    @Test
    fun aTestEventShowsItsWatermark() {
        val navHost = enterCode("AUTUMN1")
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_home }

        assertEquals("autumn-forum", CurrentEventProvider.getInstance().currentEvent?.eid)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.watermark).visibility)
    }

    @Test
    fun aCodeTheBackendDoesNotKnowIsReportedOnTheSyncScreen() {
        val navHost = enterCode("NOPE")
        val title = navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<TextView>(R.id.loading_title)
        val error = RuntimeEnvironment.getApplication().getString(R.string.sync_event_not_found)
        // Waits for the exact not-found string in the sync screen's loading title, which shows
        // once the backend rejects the code.
        idleUntil { title.text == error }

        assertEquals(error, title.text.toString())
        assertEquals(R.id.fragment_sync, navHost.navController.currentDestination?.id)
    }
}
