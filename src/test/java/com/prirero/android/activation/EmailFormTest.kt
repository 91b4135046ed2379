package com.prirero.android.activation

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputEditText
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.emaillogin.ActivationEmailLoginFragment
import com.prirero.android.activation.emaillogin.form.ActivationEmailFormFragment
import com.prirero.android.activation.emaillogin.success.ActivationEmailSuccessFragment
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
 * The e-mail login's form page: an e-mail that no person has is answered with the brand's form, which opens; the
 * values filled in go on to the mail page.
 */
@RunWith(RobolectricTestRunner::class)
class EmailFormTest {

    @Test
    fun anAnswerWithAFormOpensTheFormWhoseValuesGoToTheMailPage() {
        val server = StandInServer.start(0)
        ApiConfig.setBaseUrl(server.baseUrl())
        DatadogUserInfoProvider.activationUseCase().setBrand("")
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Here waited is local and starts at zero on each call. At most 1000 rounds of idling and
        // a 10 ms sleep run before the helper gives up without failing.
        fun idleUntil(done: () -> Boolean) {
            var waited = 0
            while (!done() && waited++ < 1000) {
                ShadowLooper.idleMainLooper(); Thread.sleep(10)
            }
        }
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        // The active network gets capabilities that include internet access, so the app sees the
        // device as online.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val landingButton = navHost.requireView().findViewById<TextView>(R.id.landing_button)
        idleUntil { landingButton.text == "Join an event" }
        landingButton.performClick()
        // The wait checks the type of the shown fragment rather than a destination id, and the
        // cast below relies on it.
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ActivationEmailLoginFragment }
        val emailPage = navHost.childFragmentManager.primaryNavigationFragment as ActivationEmailLoginFragment
        emailPage.requireView().findViewById<TextView>(R.id.emailEditText).text = "new@example.com"
        emailPage.button.performClick()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ActivationEmailFormFragment }
        server.stop()

        val formPage = navHost.childFragmentManager.primaryNavigationFragment as ActivationEmailFormFragment
        ShadowLooper.idleMainLooper()
        // The text is a CharSequence, so it is turned into a String before it is compared.
        assertEquals("Tell us more", formPage.titleTextView.text.toString())
        // The form's button stays disabled until the field tagged company has a value.
        assertFalse(formPage.isButtonEnabled())
        formPage.requireView().findViewWithTag<TextInputEditText>("company").setText("ACME")
        assertTrue(formPage.isButtonEnabled())
        formPage.button.performClick()
        ShadowLooper.idleMainLooper()
        val mailPage = navHost.childFragmentManager.primaryNavigationFragment as ActivationEmailSuccessFragment
        assertFalse(mailPage.requireArguments().getString("temporary_pin_token").isNullOrEmpty())
        assertEquals("new@example.com", mailPage.requireArguments().getString("user_email"))
        // The values also hold role as speaker, though only company is typed here.
        assertEquals(hashMapOf("company" to "ACME", "role" to "speaker"), mailPage.requireArguments().getSerializable("form_values_arg"))
    }
}
