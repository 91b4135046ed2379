package com.prirero.android.activation

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.AccountApiServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.sisii16.R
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
 * The third-party login page: the login config's third-party page shows its form; the form is posted to the
 * page's endpoint for the brand, and the answer's account (a third-party client) is kept and opens the event list,
 * which asks the account's endpoint for its invitations and shows them. A refused login shows the activation error.
 */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyLoginTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server here. first() on
     * the dao's accounts flow reads its first emitted list.
     */
    private val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
    private val server = StandInServer.start(0)

    @Before
    fun start() {
        // The login reaches the account API (BaseAccountApi), whose addresses are the run's shared server's: it relays.
        AccountApiServer.relayTo(server)
        DatadogUserInfoProvider.activationUseCase().setBrand("contoso")
    }

    @After
    fun stop() {
        server.stop()
        // Deletes the accounts one by one from a single read of the list. runBlocking waits for
        // the deletions to finish before the test ends.
        runBlocking { dao.accounts().first().forEach { dao.deleteAccount(it) } }
    }

    private fun idleUntil(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    /** Landing -> activation list -> the third-party page, whose form is filled with [member] and sent. */
    private fun submitThirdPartyLogin(member: String): NavHostFragment {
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
        // The list's third button must read "Partner" before it is clicked.
        assertEquals("Partner", (buttons.getChildAt(2) as Button).text)
        buttons.getChildAt(2).performClick()
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_third_party }
        ShadowLooper.idleMainLooper()

        val page = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
        val button = page.findViewById<TextView>(R.id.button)
        assertEquals("Partner login", page.findViewById<TextView>(R.id.titleTextView).text.toString())
        // The button stays disabled until the field tagged member has text.
        assertFalse(button.isEnabled)
        page.findViewWithTag<TextView>("member").text = member
        assertTrue(button.isEnabled)
        button.performClick()
        // Returns right after the click, without waiting for the answer; each test waits for its
        // own outcome.
        return navHost
    }

    @Test
    fun theFormPostedToTheEndpointOpensTheThirdPartyAccountsEventList() {
        val navHost = submitThirdPartyLogin("M-17")
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_event_list }
        val list = navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.event_list)
        // Polls the adapter until it holds exactly two items.
        idleUntil { list.adapter!!.itemCount == 2 }

        assertEquals(listOf("""{"member":"M-17"}"""), server.requests("tpl/login").map { it.toString() })
        val account = runBlocking { dao.accounts().first() }.single()
        // The stored account is a third-party client of the brand. Its invitations address lies
        // under the server's base, and the same token serves both as its first field and as token.
        assertEquals(DBAccount(account.token!!, DBAccount.Type.ThirdPartyClient, "contoso", server.baseUrl() + "invitations",
            token = account.token), account)
        // distinct folds repeated invitation requests together, so any number of them passes as
        // long as each carries the account's token.
        assertEquals(listOf(account.token), server.requests("invitations").map { it["invitationToken"].asText() }.distinct())
        // A RecyclerView creates its child views only after measure and layout; only then can the
        // second child's title be read.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals("Spring Summit", list.getChildAt(1).findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun aRefusedLoginShowsTheActivationErrorAndKeepsNoAccount() {
        // The error dialog is looked up in the third-party page's own child fragment manager, not
        // the host's.
        val page: Fragment = submitThirdPartyLogin("M-99").childFragmentManager.primaryNavigationFragment!!
        idleUntil { page.childFragmentManager.findFragmentByTag("error_dialog") != null }

        assertTrue(page.childFragmentManager.findFragmentByTag("error_dialog") is ErrorDialogFragment)
        assertEquals(listOf("""{"member":"M-99"}"""), server.requests("tpl/login").map { it.toString() })
        // The refusal leaves the account table empty.
        assertEquals(emptyList<DBAccount>(), runBlocking { dao.accounts().first() })
    }
}
