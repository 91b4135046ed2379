package com.prirero.android.activation

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.ActivationPresenter
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.eventlogin.ActivationEventLoginFragment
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

/** The event login page (J3): an e-mail and the event's password; the password, as the event code, goes to the sync. */
@RunWith(RobolectricTestRunner::class)
class EventLoginTest {

    @Test
    fun theEventPasswordIsActivatedAsTheEventCode() {
        FakeAndroidKeyStore.install()
        val requests = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                requests += exchange.requestURI.toString()
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
            start()
        }
        ApiConfig.setBaseUrl("http://127.0.0.1:${server.address.port}/")
        DatadogUserInfoProvider.activationUseCase().setBrand("acme")
        ActivationPresenter.legalRequirements = ArrayList()
        ActivationPresenter.activationInfo = ObjectMapperFactory.getObjectMapper().readValue(
            """{"pages": [{"type": "standard_plus", "pax_field": "email"}], "i18n": {"activation": {"event_login_screen": {
                "title": "Log in to the event", "password_placeholder": "Event password"}}}}""",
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

        navHost.navController.navigate(R.id.fragment_event_login)
        ShadowLooper.idleMainLooper()
        val page = navHost.childFragmentManager.primaryNavigationFragment as ActivationEventLoginFragment
        val view = page.requireView()
        assertEquals("Log in to the event", view.findViewById<TextView>(R.id.title).text.toString())
        val password = view.findViewById<TextInputLayout>(R.id.activationTextInputLayout)
        assertEquals("Event password", password.hint)
        view.findViewById<TextInputLayout>(R.id.paxFieldTextInputLayout).editText!!.setText("ann@example.com")
        assertFalse(page.isButtonEnabled())
        password.editText!!.setText("secret 1")
        assertTrue(page.isButtonEnabled())

        page.button.performClick()
        waited = 0
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_sync }
        server.stop(0)
        assertTrue(requests.contains("/legal/requirements/acme/secret%201"))
        assertEquals(R.id.fragment_sync, navHost.navController.currentDestination?.id)
        assertEquals("secret 1", navHost.navController.currentBackStackEntry?.arguments?.getString(SyncFragment.ACT_CODE))
    }
}
