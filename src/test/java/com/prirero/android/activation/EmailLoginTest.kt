package com.prirero.android.activation

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.emaillogin.ActivationEmailLoginFragment
import com.prirero.android.activation.emaillogin.success.ActivationEmailSuccessFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.shownKeys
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

/**
 * The e-mail login page: the e-mail is posted to the page's endpoint for the brand; with no form to fill, the mail
 * page follows, which takes the mailed PIN and syncs it as the event code; back from a wrong PIN's error it asks for the
 * PIN again. Both show the login config's texts, no key.
 */
@RunWith(RobolectricTestRunner::class)
class EmailLoginTest {

    @Test
    fun theEmailIsSentToThePagesEndpointAndTheMailPageFollows() {
        val server = StandInServer.start(0)
        ApiConfig.setBaseUrl(server.baseUrl())
        DatadogUserInfoProvider.activationUseCase().setBrand("")
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fun idleUntil(done: () -> Boolean) {
            var waited = 0
            while (!done() && waited++ < 1000) {
                ShadowLooper.idleMainLooper(); Thread.sleep(10)
            }
        }
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })

        val landingButton = navHost.requireView().findViewById<TextView>(R.id.landing_button)
        idleUntil { landingButton.text == "Join an event" }
        landingButton.performClick()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ActivationEmailLoginFragment }
        val page = navHost.childFragmentManager.primaryNavigationFragment as ActivationEmailLoginFragment
        val input = page.requireView().findViewById<TextInputLayout>(R.id.emailTextInput)
        assertEquals("Event code or e-mail", input.hint)
        assertEquals(emptyList<String>(), shownKeys(page.requireView()))
        assertFalse(page.isButtonEnabled())
        input.editText!!.setText("ann@example.com")
        assertTrue(page.isButtonEnabled())

        page.button.performClick()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ActivationEmailSuccessFragment }
        val mailPage = navHost.childFragmentManager.primaryNavigationFragment as ActivationEmailSuccessFragment
        assertFalse(mailPage.requireArguments().getString("temporary_pin_token").isNullOrEmpty())
        assertEquals("Check your mail", mailPage.requireArguments().getString("title"))
        assertEquals(emptyList<String>(), shownKeys(mailPage.requireView()))

        // With the PIN token the page asks for the mailed PIN: its six digits are synced as the event code
        mailPage.requireView().findViewById<EditText>(R.id.hiddenDigitText).setText("123456")
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_sync }
        assertEquals("123456", navHost.navController.currentBackStackEntry?.arguments?.getString(SyncFragment.ACT_CODE))

        // The backend knows no such code: back from its error returns to the mail page's empty PIN and sends nothing.
        val error = { navHost.requireView().findViewById<TextView>(R.id.loading_title)?.text.toString() }
        idleUntil { error() == "No event was found for this code." }
        activity.onBackPressedDispatcher.onBackPressed()
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        server.stop()
        assertEquals(R.id.fragment_email_success, navHost.navController.currentDestination?.id)
        assertEquals(1, server.requests("activation/code").size)
        val pin = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
        val digits = listOf(R.id.hiddenDigitText, R.id.digit0).map { pin.findViewById<EditText>(it).text.toString() }
        assertEquals(listOf("", ""), digits)
    }
}
