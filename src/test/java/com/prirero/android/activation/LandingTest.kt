package com.prirero.android.activation

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.sisii16.R
import com.sun.net.httpserver.HttpServer
import common.ApiConfig
import o.DatadogUserInfoProvider
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The welcome screen (J3): the landing shows the texts of the app's login config, and in universal app mode its
 * universal app label opens the universal login.
 */
@RunWith(RobolectricTestRunner::class)
class LandingTest {

    private lateinit var server: HttpServer

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/login_conf") { exchange ->
            val body = """{"universal_app_mode": true, "pages": [{"type": "public_login"}], "i18n": {
                "activation": {"welcome_screen": {"welcome_title": "Hello", "welcome_button_title": "Start"}},
                "rebranding": {"rebranding_labels": {"rebrand_button": "Other brand"}}}}""".toByteArray()
            val known = exchange.requestHeaders.getFirst("branding") == "sisii16"
            exchange.sendResponseHeaders(if (known) 200 else 404, if (known) body.size.toLong() else -1)
            if (known) exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        ApiConfig.setBaseUrl("http://127.0.0.1:${server.address.port}")
        DatadogUserInfoProvider.activationUseCase().setBrand("")
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun theWelcomeScreenOfTheLoginConfigOpensTheUniversalLogin() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        fun idleUntil(done: () -> Boolean) {
            while (!done() && waited++ < 1000) {
                ShadowLooper.idleMainLooper(); Thread.sleep(10)
            }
        }
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        val landing = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
        val universalLabel = landing.findViewById<TextView>(R.id.landing_universal_label)
        idleUntil { universalLabel.text == "Other brand" }

        assertEquals("Hello", landing.findViewById<TextView>(R.id.landing_title).text)
        assertEquals("Start", landing.findViewById<TextView>(R.id.landing_button).text)
        assertEquals(View.VISIBLE, universalLabel.visibility)
        universalLabel.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.fragment_universal_login, navHost.navController.currentDestination?.id)
    }
}
