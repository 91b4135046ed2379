package com.prirero.android.activation

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.ActivationPresenter
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.emaillogin.success.ActivationEmailSuccessFragment
import com.prirero.android.activation.publiclogin.ActivationPublicLoginFragment
import com.prirero.android.activation.universallogin.ActivationUniversalLoginFragment
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import com.sun.net.httpserver.HttpServer
import common.ApiConfig
import o.DatadogUserInfoProvider
import o.ErrorDialogFragment
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The universal login page (J3): the brand entered is checked against the server's login configs; a known brand's
 * page (public login) follows, whose form is sent and the event code it answers is synced.
 */
@RunWith(RobolectricTestRunner::class)
class UniversalLoginTest {

    private lateinit var server: HttpServer
    private val requests = mutableListOf<String>()
    private var loginRefused = false
    private var loginLink = "prirero://act?CODE7"

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val brand = exchange.requestHeaders.getFirst("branding")
            // The landing's own login config (the app's brand) is not answered and not counted.
            if (brand != "sisii16") requests += exchange.requestURI.path + " " + brand + " " + exchange.requestBody.reader().readText()
            val body = when {
                exchange.requestURI.path == "/login_conf" && brand == "acme" ->
                    """{"pages": [{"type": "public_login", "endpoint": "public/login",
                        "form": {"email": {"type": "email", "label": "E-mail", "placeholder": "you@example.com", "order": 1}}}],
                        "i18n": {"activation": {"public_login_screen": {"confirmation_title": "Check your mail"}}}}"""
                exchange.requestURI.path == "/public/login" && !loginRefused -> """{"url": "$loginLink"}"""
                else -> null
            }?.toByteArray()
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
        ApiConfig.setBaseUrl("http://127.0.0.1:${server.address.port}")
        DatadogUserInfoProvider.activationUseCase().setBrand("")
        ActivationPresenter.activationInfo = ObjectMapperFactory.getObjectMapper().readValue(
            """{"pages": [{"type": "standard"}], "i18n": {"rebranding": {"brand_error_text": "Unknown brand",
                "rebranding_labels": {"rebrand_placeholder": "Brand", "rebrand_subtitle": "Enter your brand"}},
                "activation": {"public_login_screen": {"confirmation_title": "Check your mail"}}}}""",
            ActivationInfo::class.java
        )
    }

    @After
    fun stop() = server.stop(0)

    private fun idleUntil(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    private fun universalLogin(brand: String): NavHostFragment {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_landing }

        navHost.navController.navigate(R.id.fragment_universal_login)
        ShadowLooper.idleMainLooper()
        val page = navHost.childFragmentManager.primaryNavigationFragment as ActivationUniversalLoginFragment
        val input = page.requireView().findViewById<TextInputLayout>(R.id.brandingTextInput)
        assertEquals("Brand", input.hint)
        assertEquals("Enter your brand", page.requireView().findViewById<TextView>(R.id.brandingDescriptionTextView).text)
        assertFalse(page.isButtonEnabled())

        input.editText!!.setText(brand)
        assertTrue(page.isButtonEnabled())
        page.button.performClick()
        return navHost
    }

    private fun publicLogin(navHost: NavHostFragment): ActivationPublicLoginFragment {
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_public_login }
        assertEquals("acme", DatadogUserInfoProvider.activationUseCase().brand())

        val page = navHost.childFragmentManager.primaryNavigationFragment as ActivationPublicLoginFragment
        val email = page.requireView().findViewWithTag<TextView>("email")
        assertFalse(page.isButtonEnabled())
        email.text = "ann@example.com"
        assertTrue(page.isButtonEnabled())
        page.button.performClick()
        return page
    }

    @Test
    fun aKnownBrandOpensItsPublicLoginWhoseAnswerIsSynced() {
        val navHost = universalLogin("acme")
        publicLogin(navHost)
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_sync }

        assertTrue(requests.contains("/public/login acme {\"email\":\"ann@example.com\"}"))
        assertEquals(R.id.fragment_sync, navHost.navController.currentDestination?.id)
        assertEquals("CODE7", navHost.navController.currentBackStackEntry!!.arguments!!.getString("act_code"))
    }

    @Test
    fun aMailedPublicLoginOpensTheMailPageWhichMaySendItAgain() {
        loginLink = ""
        val navHost = universalLogin("acme")
        publicLogin(navHost)
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_email_success }
        val page = navHost.childFragmentManager.primaryNavigationFragment as ActivationEmailSuccessFragment
        assertEquals("Check your mail", page.requireView().findViewById<TextView>(R.id.title).text.toString())

        page.requireView().findViewById<TextView>(R.id.resend).performClick()
        idleUntil { requests.size == 4 }
        assertEquals(requests[2], requests[3])
    }

    @Test
    fun aRefusedPublicLoginShowsTheActivationErrorAndMaySendAgain() {
        loginRefused = true
        val page = publicLogin(universalLogin("acme"))
        idleUntil { page.childFragmentManager.findFragmentByTag("error_dialog") != null }

        assertTrue(page.childFragmentManager.findFragmentByTag("error_dialog") is ErrorDialogFragment)
        assertFalse(page.isButtonEnabled())
        page.requireView().findViewWithTag<TextView>("email").text = "ann@example.org"
        assertTrue(page.isButtonEnabled())
    }

    @Test
    fun anUnknownBrandIsRefusedWithTheBrandError() {
        universalLogin("nobrand")
        idleUntil { ShadowToast.getTextOfLatestToast() == "Unknown brand" }

        assertEquals(listOf("/login_conf nobrand "), requests)
        assertEquals("Unknown brand", ShadowToast.getTextOfLatestToast())
        assertEquals("", DatadogUserInfoProvider.activationUseCase().brand())
    }
}
