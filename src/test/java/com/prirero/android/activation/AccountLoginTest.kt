/*
 * Drives the app's account login pages in Robolectric against two kinds of server. One is the
 * run's account server with a per-test scripted handler, whose canned answers and request log live
 * in the companion. The other is a StandInServer, to which fabrikam's flows are relayed and whose
 * request log the tests read back. Each test starts through landing(), which enters the app code
 * and marks the device online. accountLogin and signUp then step through the acme brand's pages
 * set up in start(), while fabrikamLanding and fabrikamLogin go through the universal login.
 * idleUntil lets the main looper and the app's background work advance in real time between steps.
 */
package com.prirero.android.activation

import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.ActivationPresenter
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.setAppCode
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.activation.accountlogin.create.ActivationAccountCreateFragment
import com.prirero.android.activation.accountlogin.landing.ActivationAccountLoginLandingFragment
import com.prirero.android.activation.accountlogin.login.ActivationAccountLoginFragment
import com.prirero.android.activation.accountlogin.password.ActivationAccountPasswordFragment
import com.prirero.android.activation.accountlogin.recover.ActivationRecoverPasswordFragment
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import com.prirero.android.AccountApiServer
import com.prirero.android.activation.emaillogin.ActivationEmailLoginFragment
import com.prirero.android.shownKeys
import androidx.core.os.bundleOf
import com.sun.net.httpserver.HttpExchange
import java.util.concurrent.TimeUnit
import common.ApiConfig
import o.DatadogUserInfoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.StandInServer

/**
 * The account login page: the e-mail entered is checked with the account server; an e-mail without an account
 * goes on to the sign-up page, whose password creates the account and opens the mail page; an account's e-mail goes
 * on to the password page, whose password opens the account's events (a wrong one shows the error) and whose
 * forgotten password asks for the reset mail; offline nothing is sent and the no-internet dialog shows. A brand's
 * account pages show the texts of its login config, no key.
 */
@RunWith(RobolectricTestRunner::class)
class AccountLoginTest {

    companion object {
        // The run's one account server (AccountApiServer): the account API's addresses are built once, from the base URL of their first use.
        private val requests = mutableListOf<String>()
        /**
         * Canned bodies by request path (no leading slash, query string included). A path with no
         * entry gets a 500 with no body, so a test scripts only the calls it wants to succeed. The
         * map is cleared with the request log before each test, because the companion lasts for
         * the whole run.
         */
        private val answers = mutableMapOf<String, String?>()
        /**
         * Answers each exchange from answers and logs it only if its path is under account/. For
         * example, a POST to /account/exists with body {"email":"a"} logs "account/exists
         * {"email":"a"}". A length of -1 tells the HTTP server that the 500 carries no body. The
         * exchange is closed in both cases.
         */
        private val handler: (HttpExchange) -> Unit = { exchange ->
            val path = exchange.requestURI.toString().removePrefix("/")
            if (path.startsWith("account/")) requests += path + " " + exchange.requestBody.reader().readText()
            val body = answers[path]?.toByteArray()
            exchange.sendResponseHeaders(if (body == null) 500 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
    }

    @Before
    fun start() {
        // Each test's scripted answers go through this handler, until a fabrikam flow relays the
        // same server to a StandInServer.
        AccountApiServer.handler = handler
        ApiConfig.setBaseUrl(AccountApiServer.baseUrl)
        requests.clear()
        answers.clear()
        // Brand acme, with a config of one account_login page. Its i18n gives the texts the tests
        // assert: the hint "Your e-mail", the errors "Not an e-mail" and "Wrong password", and the
        // mail page's "Check your mail". A raw key shown in their place would fail those asserts.
        DatadogUserInfoProvider.activationUseCase().setBrand("acme")
        ActivationPresenter.activationInfo = ObjectMapperFactory.getObjectMapper().readValue(
            """{"pages": [{"type": "account_login"}], "i18n": {"activation": {"account_login_screen": {
                "email_placeholder": "Your e-mail", "sign_up_confirmation_title": "Check your mail",
                "wrong_password": "Wrong password"}},
                "account": {"email": {"invalid": "Not an e-mail"}, "auth_failed": {"title": "Sign-up failed"}}}}""",
            ActivationInfo::class.java
        )
    }

    /**
     * Each round idles the main looper and sleeps 10 ms, so work on background threads can finish
     * and post back. It gives up after 1000 rounds without failing, leaving the assertions that
     * follow to report the step that never happened.
     */
    private fun idleUntil(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    private fun landing(): NavHostFragment {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        // A new user meets the set-lock screen first, as StartExample shows; setAppCode enters and
        // confirms a code so the pages that follow can be reached.
        setAppCode(activity)
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // Online means the active network's capabilities include INTERNET. The offline test later
        // replaces them with an empty set on the same network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        return navHost
    }

    private fun accountLogin(email: String): Pair<NavHostFragment, ActivationAccountLoginFragment> {
        val navHost = landing()
        // Goes straight to the account login destination without a brand page, so the acme config
        // from start() is the one in force.
        navHost.navController.navigate(R.id.fragment_account_login)
        ShadowLooper.idleMainLooper()
        val page = navHost.childFragmentManager.primaryNavigationFragment as ActivationAccountLoginFragment
        val input = page.requireView().findViewById<TextInputLayout>(R.id.emailTextInput)
        assertEquals("Your e-mail", input.hint)
        // The button is off while the field is empty and on once any text is in it, even "ann".
        // The e-mail's form is checked only on click, as the invalid-e-mail test shows.
        assertFalse(page.isButtonEnabled())
        input.editText!!.setText(email)
        assertTrue(page.isButtonEnabled())
        // Returns right after the click. The check with the account server runs in the background,
        // so each caller waits for its own outcome.
        page.button.performClick()
        return navHost to page
    }

    private fun signUp(navHost: NavHostFragment, password: String, confirmation: String): ActivationAccountCreateFragment {
        // Waits for the sign-up page because accountLogin returns before the exists answer
        // arrives.
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ActivationAccountCreateFragment }
        val page = navHost.childFragmentManager.primaryNavigationFragment as ActivationAccountCreateFragment
        page.requireView().findViewById<TextInputLayout>(R.id.passwordTextInput).editText!!.setText(password)
        page.requireView().findViewById<TextInputLayout>(R.id.passwordConfirmTextInput).editText!!.setText(confirmation)
        // Lets posted work on the main looper run before callers read the button's state.
        ShadowLooper.idleMainLooper()
        return page
    }

    /** The account login landing of fabrikam, the brand entered on the universal login page; the backend is [server]. */
    private fun fabrikamLanding(server: StandInServer): NavHostFragment {
        // From here on, the account requests reach [server]; the tests read its log with
        // requests(path) instead of the companion's log.
        AccountApiServer.relayTo(server)
        val navHost = landing()
        // Waits for the landing's button to read Start before going on to the universal login.
        idleUntil { navHost.requireView().findViewById<TextView>(R.id.landing_button).text == "Start" }
        navHost.navController.navigate(R.id.fragment_universal_login)
        ShadowLooper.idleMainLooper()
        val universal = navHost.childFragmentManager.primaryNavigationFragment as ActivationPageFragment
        // The brand typed on the universal login is fabrikam, whose account texts ("Your account",
        // "Log in with a password") the test below asserts.
        universal.requireView().findViewById<TextInputLayout>(R.id.brandingTextInput).editText!!.setText("fabrikam")
        universal.button.performClick()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ActivationAccountLoginLandingFragment }
        return navHost
    }

    /** From fabrikam's landing, the login by password for [email]: the page that follows the account check. */
    private fun fabrikamLogin(server: StandInServer, email: String): NavHostFragment {
        val navHost = fabrikamLanding(server)
        navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.loginManually).performClick()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ActivationAccountLoginFragment }
        val page = navHost.childFragmentManager.primaryNavigationFragment as ActivationAccountLoginFragment
        page.requireView().findViewById<TextInputLayout>(R.id.emailTextInput).editText!!.setText(email)
        page.button.performClick()
        // Returns once the login page is left, whichever page follows: the password page for an
        // e-mail with an account, or the sign-up page for a new one. Callers cast to, or wait for,
        // the page they expect.
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment !is ActivationAccountLoginFragment }
        return navHost
    }

    @Test
    fun aBrandsAccountLoginOpensItsLandingWhichLeadsToTheLoginByPasswordOrByMailedLink() {
        val server = StandInServer.start(0)
        val navHost = fabrikamLanding(server)

        val page = (navHost.childFragmentManager.primaryNavigationFragment as ActivationAccountLoginLandingFragment).requireView()
        assertEquals("Your account", page.findViewById<TextView>(R.id.title).text.toString())
        // shownKeys collects visible texts and hints shaped like a dotted lowercase key, such as
        // account.email.invalid. An empty list means every text was resolved from the brand's
        // config.
        assertEquals(emptyList<String>(), shownKeys(page))
        val manual = page.findViewById<TextView>(R.id.loginManually)
        assertEquals("Log in with a password", manual.text.toString())
        manual.performClick()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ActivationAccountLoginFragment }
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is ActivationAccountLoginFragment)

        // The brand's account pages (by mailed link, login, sign-up, password, its recovery and reset) show its texts
        val email = bundleOf("user_email" to "ann@example.com")
        // Each pair is a destination and the arguments it needs (an e-mail or a reset token). The
        // first is not navigated to, since the login page already shows, and the last ends back on
        // the landing for the next step. The destination id is the assertion's message, naming the
        // page that showed a key.
        for ((destination, args) in listOf(R.id.fragment_account_login to null, R.id.fragment_account_create to email,
                R.id.fragment_account_password to email, R.id.fragment_password_recover to email,
                R.id.fragment_reset_account_password to bundleOf("token" to "T1"), R.id.fragment_account_login_landing to null)) {
            if (destination != R.id.fragment_account_login) navHost.navController.navigate(destination, args)
            ShadowLooper.idleMainLooper()
            assertEquals("$destination", emptyList<String>(), shownKeys(navHost.childFragmentManager.primaryNavigationFragment!!.requireView()))
        }
        // From the landing, this button opens the login by mailed link.
        navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.button).performClick()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ActivationEmailLoginFragment }
        val byLink = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals("E-mail", byLink.findViewById<TextInputLayout>(R.id.emailTextInput).hint)
        assertEquals(emptyList<String>(), shownKeys(byLink))

        // An account's e-mail is sent to the page's endpoint, which mails the link; the mail page asks for its PIN.
        byLink.findViewById<TextInputLayout>(R.id.emailTextInput).editText!!.setText("ann@example.com")
        byLink.findViewById<View>(R.id.button).performClick()
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_email_success }
        // The server is stopped before the asserts; its request log is still read afterwards.
        server.stop()
        assertEquals(R.id.fragment_email_success, navHost.navController.currentDestination?.id)
        // The magic-link endpoint got exactly one request, carrying the e-mail typed.
        assertEquals(listOf("ann@example.com"), server.requests("account/magic-link").map { it["email"].asText() })
    }

    @Test
    fun aNewEmailSignsUpAndOpensTheMailPage() {
        val server = StandInServer.start(0)
        try {
            // dan has no account on the server, so the login leads to the sign-up page.
            val navHost = fabrikamLogin(server, "dan@example.com")
            val page = signUp(navHost, "secret1", "secret1")
            assertTrue(page.isButtonEnabled())
            page.button.performClick()
            idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_email_success }

            assertEquals(R.id.fragment_email_success, navHost.navController.currentDestination?.id)
            val mailPage = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
            assertEquals("Check your mail", mailPage.findViewById<TextView>(R.id.title).text.toString())
            // The exists check sends the default locale's country, so the expected body is built
            // from it and holds on any machine.
            val country = java.util.Locale.getDefault().country
            // Bodies are compared as whole JSON strings, so field order and the empty formValues
            // are part of the check.
            assertEquals(listOf("""{"email":"dan@example.com","source":"fabrikam","countryCode":"$country"}"""),
                server.requests("account/exists").map { it.toString() })
            assertEquals(listOf("""{"email":"dan@example.com","password":"secret1","formValues":{},"source":"fabrikam"}"""),
                server.requests("account/signup").map { it.toString() })
        } finally {
            server.stop()
        }
    }

    @Test
    fun anInvalidEmailIsRefusedAndAFailedCheckLeavesThePageUsable() {
        // With no answers set, any call to the account server gets a 500.
        val (navHost, page) = accountLogin("ann")
        val input = page.requireView().findViewById<TextInputLayout>(R.id.emailTextInput)
        // The malformed e-mail is refused before any request: the error is the config's
        // account.email.invalid text and the log stays empty.
        assertEquals("Not an e-mail", input.error)
        assertTrue(requests.isEmpty())

        input.editText!!.setText("ann@example.com")
        page.button.performClick()
        // The 500 on account/exists is the failed check. Waiting for both the logged request and
        // the visible button shows the page handed control back rather than moving on.
        idleUntil { requests.isNotEmpty() && page.button.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, page.button.visibility)
        assertEquals(R.id.fragment_account_login, navHost.navController.currentDestination?.id)
    }

    @Test
    fun offlineTheEmailIsNotCheckedAndTheNoInternetDialogShows() {
        val navHost = landing()
        val connectivity = navHost.requireActivity().getSystemService(ConnectivityManager::class.java)
        // Capabilities without INTERNET on the same active network take the device offline again
        // after landing() put it online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        navHost.navController.navigate(R.id.fragment_account_login)
        ShadowLooper.idleMainLooper()
        val page = navHost.childFragmentManager.primaryNavigationFragment as ActivationAccountLoginFragment
        page.requireView().findViewById<TextInputLayout>(R.id.emailTextInput).editText!!.setText("ann@example.com")
        page.button.performClick()
        ShadowLooper.idleMainLooper()

        // The dialog is looked up by its tag in the page's own child fragment manager.
        assertTrue(page.childFragmentManager.findFragmentByTag("no_internet") is NoInternetDialog)
        assertTrue(requests.isEmpty())
        assertEquals(R.id.fragment_account_login, navHost.navController.currentDestination?.id)
    }

    @Test
    fun unmatchedPasswordsKeepTheButtonOffAndARefusedSignUpShowsTheError() {
        // exists false leads to sign-up and ok false refuses it; any other path still gets a 500.
        answers["account/exists"] = """{"exists": false}"""
        answers["account/signup"] = """{"ok": false}"""
        val (navHost, _) = accountLogin("ann@example.com")
        val page = signUp(navHost, "secret1", "secret2")
        // secret1 and secret2 differ, so the button stays off.
        assertFalse(page.isButtonEnabled())

        val confirmation = page.requireView().findViewById<TextInputLayout>(R.id.passwordConfirmTextInput).editText!!
        val matchText = page.requireView().findViewById<TextView>(R.id.passwordConfirmDescriptionTextView)
        confirmation.setText("secret1")
        // The match text turns green on a matching confirmation. The three edits in this order
        // check that an edit after a match turns it red with its warning, instead of keeping the
        // green.
        assertEquals(Color.GREEN, matchText.currentTextColor)
        // A confirmation edited after a match no longer shows in the match's green
        confirmation.setText("secret12")
        assertEquals("Passwords must match", matchText.text.toString())
        assertEquals(Color.RED, matchText.currentTextColor)
        confirmation.setText("secret1")
        page.button.performClick()
        // The refused sign-up shows a dialog, and the page stays on the create destination with
        // its button back.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(View.VISIBLE, page.button.visibility)
        assertEquals(R.id.fragment_account_create, navHost.navController.currentDestination?.id)
    }

    @Test
    fun aPageThatAsksForConsentKeepsSignUpOffUntilThePolicyIsAccepted() {
        answers["account/exists"] = """{"exists": false}"""
        // The shared config from start() is edited in place: its one page now asks for consent,
        // and the page index points at it.
        ActivationPresenter.activationInfo.pages!![0].requireLegalConsent = true
        ActivationPresenter.activationPageIndex = 0
        // One requirement stored for acme gives the consent checkbox a policy to accept.
        DatadogUserInfoProvider.legalRequirementsManager().storeLegalRequirements("acme", "",
            arrayListOf(LegalRequirement().apply { id = "tos"; label = "I accept the terms" }))
        val navHost = landing()
        navHost.navController.navigate(R.id.fragment_account_login)
        ShadowLooper.idleMainLooper()
        val login = navHost.childFragmentManager.primaryNavigationFragment as ActivationAccountLoginFragment
        login.requireView().findViewById<TextInputLayout>(R.id.emailTextInput).editText!!.setText("ann@example.com")
        // The login page's spp_checkbox is clicked before submitting. The sign-up page has its
        // own, and with matching passwords that one alone turns its button on.
        login.requireView().findViewById<View>(R.id.spp_checkbox).performClick()
        login.button.performClick()

        val page = signUp(navHost, "secret1", "secret1")
        // Matching passwords are not enough while the policy is unaccepted.
        assertFalse(page.isButtonEnabled())
        page.requireView().findViewById<View>(R.id.spp_checkbox).performClick()
        assertTrue(page.isButtonEnabled())
    }

    /**
     * An account's e-mail opens the password page: a wrong password shows the error, the account's own opens the event
     * list with the account's events (an invitation, whose icon the event's node gives).
     */
    @Test
    fun anAccountLogsInWithItsPasswordAndAWrongOneShowsTheError() {
        val server = StandInServer.start(0)
        try {
            // ann has an account on the server, so the login leads to her password page.
            val navHost = fabrikamLogin(server, "ann@example.com")
            val page = navHost.childFragmentManager.primaryNavigationFragment as ActivationAccountPasswordFragment
            val password = page.requireView().findViewById<TextInputLayout>(R.id.password)
            assertFalse(page.isButtonEnabled())
            password.editText!!.setText("secret1")
            page.button.performClick()
            // secret1 is refused. The error is the config's wrong_password text, and the button
            // and forgot-password link stay visible.
            idleUntil { password.error != null }
            assertEquals("Wrong password", password.error)
            assertEquals(View.VISIBLE, page.button.visibility)
            assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.forgot_password).visibility)

            password.editText!!.setText("summit-2026")
            page.button.performClick()
            idleUntil { navHost.childFragmentManager.primaryNavigationFragment is EventListFragment }
            val list = navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.event_list)
            // Waits for two rows; the second is the Spring Summit invitation.
            idleUntil { list.adapter!!.itemCount == 2 }
            // Measuring and laying the list out at 1080x1920 makes the RecyclerView create its row
            // views, which getChildAt then reads.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            assertEquals("Spring Summit", list.getChildAt(1).findViewById<TextView>(R.id.title).text.toString())
            // The icon is asked for once the row's frame is drawn.
            var frames = 0
            // Each of at most 200 rounds advances the main looper's clock by 50 ms and sleeps 10
            // ms. This lets frames be drawn and the icon's request reach the server.
            while (server.requests("api/v1/spring-summit").isEmpty() && frames++ < 200) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(10)
            }
            // Exactly one icon request reaches the event's node.
            assertEquals(1, server.requests("api/v1/spring-summit").size)
            assertEquals(emptyList<String>(), shownKeys(navHost.requireView()))
            val signIns = server.requests("account/signin")
            // Both sign-ins are logged in order, for one e-mail, each with the brand as source and
            // a device info object.
            assertEquals(listOf("secret1", "summit-2026"), signIns.map { it["password"].asText() })
            assertEquals(listOf("ann@example.com"), signIns.map { it["email"].asText() }.distinct())
            assertTrue(signIns.all { it["source"].asText() == "fabrikam" && it["deviceInfo"].isObject })
        } finally {
            server.stop()
        }
    }

    /** A sign-in whose invitations cannot be fetched gives the password page back, with its error. */
    @Test
    fun aSignInWhoseInvitationsFailLeavesThePasswordPageUsable() {
        // With exists true and a signin token but nothing else answered, the calls made after
        // signing in get a 500, so the invitations fail.
        answers["account/exists"] = """{"exists": true}"""
        answers["account/signin"] = """{"token": "T1"}"""
        val (navHost, _) = accountLogin("ann@example.com")
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ActivationAccountPasswordFragment }
        val page = navHost.childFragmentManager.primaryNavigationFragment as ActivationAccountPasswordFragment
        val password = page.requireView().findViewById<TextInputLayout>(R.id.password)
        password.editText!!.setText("summit-2026")
        page.button.performClick()
        idleUntil { password.error != null }

        // The failure shows as the same wrong-password error, and the page stays on its
        // destination.
        assertEquals("Wrong password", password.error)
        assertEquals(View.VISIBLE, page.button.visibility)
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.forgot_password).visibility)
        assertEquals(R.id.fragment_account_password, navHost.navController.currentDestination?.id)
    }

    @Test
    fun aForgottenPasswordAsksForTheResetMail() {
        val server = StandInServer.start(0)
        try {
            val navHost = fabrikamLogin(server, "ann@example.com")
            // The forgot-password link opens recovery, whose button is clicked without any e-mail
            // being typed there.
            navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.forgot_password).performClick()
            idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ActivationRecoverPasswordFragment }
            (navHost.childFragmentManager.primaryNavigationFragment as ActivationRecoverPasswordFragment).button.performClick()
            idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_email_success }

            val mailPage = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
            assertEquals("Check your mail", mailPage.findViewById<TextView>(R.id.title).text.toString())
            // The reset request holds ann's e-mail, so the address was carried over from the login
            // page.
            assertEquals(listOf("ann@example.com"), server.requests("account/password/reset").map { it["email"].asText() })
        } finally {
            server.stop()
        }
    }
}
