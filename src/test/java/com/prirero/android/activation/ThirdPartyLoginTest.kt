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
import server.StandInServer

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
    private val server = StandInServer.start(0)

    @Before
    fun start() {
        // The login and the event list reach the account API (BaseAccountApi), which the run's shared server serves.
        AccountApiServer.handler = { exchange ->
            val path = exchange.requestURI.path
            requests += path + " " + exchange.requestHeaders.getFirst("branding") + " " +
                exchange.requestBody.reader().readText()
            val body = when {
                path == "/tpl/login" && !loginRefused ->
                    """{"token": "tok1", "endpoint": "${AccountApiServer.baseUrl}/invitations"}"""
                path == "/invitations" -> """{"invitations": [], "categories": []}"""
                else -> null
            }?.toByteArray()
            exchange.sendResponseHeaders(if (body == null) 401 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        ApiConfig.setBaseUrl(server.baseUrl())
        DatadogUserInfoProvider.activationUseCase().setBrand("contoso")
    }

    @After
    fun stop() {
        server.stop()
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
        idleUntil { landingButton.text == "Join" }
        landingButton.performClick()
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_activation_list }
        ShadowLooper.idleMainLooper()
        val buttons = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<LinearLayout>(R.id.activationListButton)
        assertEquals("Partner", (buttons.getChildAt(2) as Button).text)
        buttons.getChildAt(2).performClick()
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_third_party }
        ShadowLooper.idleMainLooper()

        val page = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
        val button = page.findViewById<TextView>(R.id.button)
        assertEquals("Partner login", page.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertFalse(button.isEnabled)
        page.findViewWithTag<TextView>("member").text = "M-17"
        assertTrue(button.isEnabled)
        ApiConfig.setBaseUrl(AccountApiServer.baseUrl) // the login config is read; the login is the account server's
        button.performClick()
        return navHost
    }

    @Test
    fun theFormPostedToTheEndpointOpensTheThirdPartyAccountsEventList() {
        val navHost = submitThirdPartyLogin()
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_event_list }
        idleUntil { requests.size == 2 }

        assertEquals("/tpl/login contoso {\"member\":\"M-17\"}", requests[0])
        assertEquals(listOf(DBAccount("tok1", DBAccount.Type.ThirdPartyClient, "contoso",
            "${AccountApiServer.baseUrl}/invitations", token = "tok1")), runBlocking { dao.accounts().first() })
        assertEquals("/invitations null {\"invitationToken\":\"tok1\"}", requests[1])
    }

    @Test
    fun aRefusedLoginShowsTheActivationErrorAndKeepsNoAccount() {
        loginRefused = true
        val page: Fragment = submitThirdPartyLogin().childFragmentManager.primaryNavigationFragment!!
        idleUntil { page.childFragmentManager.findFragmentByTag("error_dialog") != null }

        assertTrue(page.childFragmentManager.findFragmentByTag("error_dialog") is ErrorDialogFragment)
        assertEquals(listOf("/tpl/login contoso {\"member\":\"M-17\"}"), requests)
        assertEquals(emptyList<DBAccount>(), runBlocking { dao.accounts().first() })
    }
}
