package com.prirero.android.activation

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.eventlogin.ActivationEventLoginFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.sisii16.R
import common.ApiConfig
import o.DatadogUserInfoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.StandInServer

/** The event login page: an e-mail and the event's password; the password, as the event code, goes to the sync. */
@RunWith(RobolectricTestRunner::class)
class EventLoginTest {

    @Test
    fun theEventPasswordIsActivatedAsTheEventCode() {
        val server = StandInServer.start(0)
        ApiConfig.setBaseUrl(server.baseUrl())
        DatadogUserInfoProvider.activationUseCase().setBrand("contoso")
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Polls done, running the main looper's pending tasks and sleeping 10 ms each round, for
        // at most 1000 rounds. It returns quietly on timeout, so the assertion after the call is
        // what reports a failure.
        fun idleUntil(done: () -> Boolean) {
            var waited = 0
            while (!done() && waited++ < 1000) {
                ShadowLooper.idleMainLooper(); Thread.sleep(10)
            }
        }
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // Gives the active network a capabilities object with the internet capability, so code
        // that asks the connectivity manager sees the device online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })

        val landingButton = navHost.requireView().findViewById<TextView>(R.id.landing_button)
        // The test leaves the landing only once its button reads "Join". The page is then opened
        // directly by its destination id, not by a click.
        idleUntil { landingButton.text == "Join" }
        navHost.navController.navigate(R.id.fragment_event_login)
        ShadowLooper.idleMainLooper()
        val page = navHost.childFragmentManager.primaryNavigationFragment as ActivationEventLoginFragment
        val view = page.requireView()
        assertEquals("Log in to the event", view.findViewById<TextView>(R.id.title).text.toString())
        val password = view.findViewById<TextInputLayout>(R.id.activationTextInputLayout)
        assertEquals("Event password", password.hint)
        view.findViewById<TextInputLayout>(R.id.paxFieldTextInputLayout).editText!!.setText("ann@example.com")
        // With only the e-mail typed the button stays disabled; the password completes the form.
        assertFalse(page.isButtonEnabled())
        password.editText!!.setText("secret 1")
        assertTrue(page.isButtonEnabled())

        page.button.performClick()
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_sync }
        server.stop()
        assertEquals(R.id.fragment_sync, navHost.navController.currentDestination?.id)
        // The argument holds the password exactly, space included.
        assertEquals("secret 1", navHost.navController.currentBackStackEntry?.arguments?.getString(SyncFragment.ACT_CODE))
    }
}
