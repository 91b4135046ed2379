package com.prirero.android.activation

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.AccountApiServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.sisii16.R
import common.ApiConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.DatadogUserInfoProvider
import o.ErrorDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The third-party login page (J3): the login config's third-party page shows its form; the form is posted to the
 * page's endpoint for the brand, and the answer's account (a third-party client) is kept and opens the event list,
 * which asks the account's endpoint for its invitations. A refused login shows the activation error.
 */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyLoginTest {

    private val requests = mutableListOf<String>()
    private var loginRefused = false
    private val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()

    @Before
    fun start() {
        // The event list reaches the account API (BaseAccountApi), whose addresses the run's shared server serves.
        AccountApiServer.handler = { exchange ->
            val path = exchange.requestURI.path
            if (path != "/login_conf") {
                requests += path + " " + exchange.requestHeaders.getFirst("branding") + " " +
                    exchange.requestBody.reader().readText()
            }
            val body = when {
                path == "/login_conf" -> """{"pages": [
                    {"type": "standard_plus", "activation_list_title": "activation.list_title"},
                    {"type": "third_party_login", "endpoint": "tpl/login", "title": "activation.tpl_title",
                     "activation_button_title": "activation.partner",
                     "form": {"member": {"type": "text", "label": "Member number", "placeholder": "", "order": 1}}}],
                    "i18n": {"activation": {"list_title": "Choose", "tpl_title": "Partner login", "partner": "Partner",
                    "welcome_screen": {"welcome_button_title": "Start"}}}}"""
                path == "/tpl/login" && !loginRefused ->
                    """{"token": "tok1", "endpoint": "${AccountApiServer.baseUrl}/invitations"}"""
                path == "/invitations" -> """{"invitations": [], "categories": []}"""
                else -> null
            }?.toByteArray()
            exchange.sendResponseHeaders(if (body == null) 401 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        ApiConfig.setBaseUrl(AccountApiServer.baseUrl)
        DatadogUserInfoProvider.activationUseCase().setBrand("")
    }

    @After
    fun stop() {
        runBlocking { dao.accounts().first().forEach { dao.deleteAccount(it) } }
    }

    private fun idleUntil(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    /** Landing -> activation list -> the third-party page, whose form is filled and sent. */
    private fun submitThirdPartyLogin(): NavHostFragment {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        val landingButton = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<TextView>(R.id.landing_button)
        idleUntil { landingButton.text == "Start" }
        landingButton.performClick()
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_activation_list }
        ShadowLooper.idleMainLooper()
        val buttons = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<LinearLayout>(R.id.activationListButton)
        assertEquals("Partner", (buttons.getChildAt(1) as Button).text)
        buttons.getChildAt(1).performClick()
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_third_party }
        ShadowLooper.idleMainLooper()

        val page = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
        val button = page.findViewById<TextView>(R.id.button)
        assertEquals("Partner login", page.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertFalse(button.isEnabled)
        page.findViewWithTag<TextView>("member").text = "M-17"
        assertTrue(button.isEnabled)
        button.performClick()
        return navHost
    }

    @Test
    fun theFormPostedToTheEndpointOpensTheThirdPartyAccountsEventList() {
        val navHost = submitThirdPartyLogin()
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_event_list }
        idleUntil { requests.size == 2 }

        assertEquals("/tpl/login sisii16 {\"member\":\"M-17\"}", requests[0])
        assertEquals(listOf(DBAccount("tok1", DBAccount.Type.ThirdPartyClient, "sisii16",
            "${AccountApiServer.baseUrl}/invitations", token = "tok1")), runBlocking { dao.accounts().first() })
        assertEquals("/invitations null {\"invitationToken\":\"tok1\"}", requests[1])
    }

    @Test
    fun aRefusedLoginShowsTheActivationErrorAndKeepsNoAccount() {
        loginRefused = true
        val page: Fragment = submitThirdPartyLogin().childFragmentManager.primaryNavigationFragment!!
        idleUntil { page.childFragmentManager.findFragmentByTag("error_dialog") != null }

        assertTrue(page.childFragmentManager.findFragmentByTag("error_dialog") is ErrorDialogFragment)
        assertEquals(listOf("/tpl/login sisii16 {\"member\":\"M-17\"}"), requests)
        assertEquals(emptyList<DBAccount>(), runBlocking { dao.accounts().first() })
    }
}
