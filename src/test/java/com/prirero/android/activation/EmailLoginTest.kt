package com.prirero.android.activation

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import app.ActivationPresenter
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.emaillogin.ActivationEmailLoginFragment
import com.prirero.android.activation.emaillogin.success.ActivationEmailSuccessFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import com.sun.net.httpserver.HttpServer
import common.ApiConfig
import o.DatadogUserInfoProvider
import java.net.InetAddress
import java.net.InetSocketAddress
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

/**
 * The e-mail login page (J3): the e-mail is posted to the page's endpoint; with no form to fill, the mail page follows,
 * which takes the mailed PIN and syncs it as the event code.
 */
@RunWith(RobolectricTestRunner::class)
class EmailLoginTest {

    @Test
    fun theEmailIsSentToThePagesEndpointAndTheMailPageFollows() {
        val requests = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/activation/email") { exchange ->
                requests += exchange.requestHeaders.getFirst("branding") + " " + exchange.requestBody.reader().readText()
                val body = """{"token": "t0k", "form": {}}""".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.write(body)
                exchange.close()
            }
            start()
        }
        ApiConfig.setBaseUrl("http://127.0.0.1:${server.address.port}/")
        DatadogUserInfoProvider.activationUseCase().setBrand("acme")
        ActivationPresenter.legalRequirements = ArrayList()
        ActivationPresenter.activationPageIndex = 0
        ActivationPresenter.activationInfo = ObjectMapperFactory.getObjectMapper().readValue(
            """{"pages": [{"type": "standard", "endpoint": "activation/email"}], "i18n": {"activation": {"email_login_screen": {
                "placeholder": "Your e-mail", "confirmation_title": "Check your mail"}}}}""",
            ActivationInfo::class.java
        )
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        fun idleUntil(done: () -> Boolean) {
            while (!done() && waited++ < 1000) {
                ShadowLooper.idleMainLooper(); Thread.sleep(10)
            }
        }
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })

        navHost.navController.navigate(R.id.fragment_email_login)
        ShadowLooper.idleMainLooper()
        val page = navHost.childFragmentManager.primaryNavigationFragment as ActivationEmailLoginFragment
        val input = page.requireView().findViewById<TextInputLayout>(R.id.emailTextInput)
        assertEquals("Your e-mail", input.hint)
        assertFalse(page.isButtonEnabled())
        input.editText!!.setText("ann@example.com")
        assertTrue(page.isButtonEnabled())

        page.button.performClick()
        waited = 0
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ActivationEmailSuccessFragment }
        server.stop(0)
        assertEquals(listOf("acme {\"email\":\"ann@example.com\"}"), requests)
        val mailPage = navHost.childFragmentManager.primaryNavigationFragment as ActivationEmailSuccessFragment
        assertEquals("t0k", mailPage.requireArguments().getString("temporary_pin_token"))
        assertEquals("Check your mail", mailPage.requireArguments().getString("title"))

        // With the PIN token the page asks for the mailed PIN: its six digits are synced as the event code
        mailPage.requireView().findViewById<EditText>(R.id.hiddenDigitText).setText("123456")
        waited = 0
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_sync }
        assertEquals("123456", navHost.navController.currentBackStackEntry?.arguments?.getString(SyncFragment.ACT_CODE))
    }
}
