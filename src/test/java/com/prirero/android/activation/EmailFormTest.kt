package com.prirero.android.activation

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.ActivationPresenter
import com.google.android.material.textfield.TextInputEditText
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.emaillogin.ActivationEmailLoginFragment
import com.prirero.android.activation.emaillogin.form.ActivationEmailFormFragment
import com.prirero.android.activation.emaillogin.success.ActivationEmailSuccessFragment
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

/** The e-mail login's form page (J3): an answer carrying a form opens it; the values filled in go on to the mail page. */
@RunWith(RobolectricTestRunner::class)
class EmailFormTest {

    @Test
    fun anAnswerWithAFormOpensTheFormWhoseValuesGoToTheMailPage() {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/activation/email") { exchange ->
                val body = """{"token": "t0k", "create_account": true, "form": {
                    "role": {"type": "select", "label": "Role", "order": 2, "values": [{"identifier": "r1", "text": "Speaker"}]},
                    "company": {"type": "text", "label": "Company", "placeholder": "Your company", "order": 1}}}""".toByteArray()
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
                "email_form_create": "Tell us more"}}}}""",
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
        val emailPage = navHost.childFragmentManager.primaryNavigationFragment as ActivationEmailLoginFragment
        emailPage.requireView().findViewById<TextView>(R.id.emailEditText).text = "ann@example.com"
        emailPage.button.performClick()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ActivationEmailFormFragment }
        server.stop(0)

        val formPage = navHost.childFragmentManager.primaryNavigationFragment as ActivationEmailFormFragment
        ShadowLooper.idleMainLooper()
        assertEquals("Tell us more", formPage.titleTextView.text.toString())
        assertFalse(formPage.isButtonEnabled())
        formPage.requireView().findViewWithTag<TextInputEditText>("company").setText("ACME")
        assertTrue(formPage.isButtonEnabled())
        formPage.button.performClick()
        ShadowLooper.idleMainLooper()
        val mailPage = navHost.childFragmentManager.primaryNavigationFragment as ActivationEmailSuccessFragment
        assertEquals("t0k", mailPage.requireArguments().getString("temporary_pin_token"))
        assertEquals("ann@example.com", mailPage.requireArguments().getString("user_email"))
        assertEquals(hashMapOf("company" to "ACME", "role" to "r1"), mailPage.requireArguments().getSerializable("form_values_arg"))
    }
}
