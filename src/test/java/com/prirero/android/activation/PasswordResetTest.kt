/*
 * Tests the two password pages of the account login against the shared account API server, whose
 * handler is replaced before each test. The handler records every account/password/ request as its
 * path and body in requests, and each test compares that list once the page flow ends. start also
 * fixes the brand and puts parsed activation info into the presenter. It then launches the
 * activity, waits for the landing and marks the network online. Each test reaches its page by deep
 * link or by navigation with arguments, and page waits for the fragment that should follow.
 */
package com.prirero.android.activation

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.ActivationPresenter
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.AccountApiServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.accountlogin.login.ActivationAccountLoginFragment
import com.prirero.android.activation.accountlogin.recover.ActivationRecoverPasswordFragment
import com.prirero.android.activation.accountlogin.reset.ActivationResetPasswordFragment
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.activation.emaillogin.success.ActivationEmailSuccessFragment
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The account password pages: the recovery mail is asked for the e-mail; the mailed reset link's page saves a new password. */
@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {

    private val requests = mutableListOf<String>()
    private lateinit var controller: ActivityController<PrireRoActivity>
    private lateinit var navHost: NavHostFragment

    @Before
    fun start() {
        // Strips the leading slash from the request URI. Only paths starting with
        // account/password/ are recorded with their body read as text, and answered 200 with
        // {"ok": true}. Any other path gets 404 and, with length -1, no body at all.
        AccountApiServer.handler = { exchange ->
            val path = exchange.requestURI.toString().removePrefix("/")
            val ok = path.startsWith("account/password/")
            if (ok) requests += path + " " + exchange.requestBody.reader().readText()
            val body = """{"ok": true}""".toByteArray()
            exchange.sendResponseHeaders(if (ok) 200 else 404, if (ok) body.size.toLong() else -1)
            if (ok) exchange.responseBody.write(body)
            exchange.close()
        }
        ApiConfig.setBaseUrl(AccountApiServer.baseUrl)
        DatadogUserInfoProvider.activationUseCase().setBrand("acme")
        // Parsed before the activity is built; the reset page's title "New password" comes from
        // this i18n entry.
        ActivationPresenter.activationInfo = ObjectMapperFactory.getObjectMapper().readValue(
            """{"pages": [{"type": "account_login"}], "i18n": {"account": {"account_reset_password": {
                "title": "New password"}}}}""",
            ActivationInfo::class.java
        )
        controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        navHost = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        val connectivity = controller.get().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    /**
     * Up to 1000 rounds of looper idle plus a 10 ms sleep, silent on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    /**
     * Waits until the navigation host's primary fragment is a T, then casts it. If it never
     * becomes one, the cast fails and ends the test.
     */
    private inline fun <reified T : ActivationPageFragment> page(): T {
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is T }
        return navHost.childFragmentManager.primaryNavigationFragment as T
    }

    @Test
    fun theMailedResetLinkOpensThePageThatSavesTheNewPasswordWithItsToken() {
        // Delivers the reset link to the running activity as a new intent; the token T1 in its
        // query is what the change request must carry.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("prirero://password-reset?resetPasswordToken=T1")))
        val page = page<ActivationResetPasswordFragment>()
        val view = page.requireView()
        assertEquals("New password", view.findViewById<TextView>(R.id.title).text.toString())
        view.findViewById<TextInputLayout>(R.id.password).editText!!.setText("n3w pass")
        // The confirmation is one character short of the password, so the button stays disabled
        // until the two match.
        view.findViewById<TextInputLayout>(R.id.passwordConfirm).editText!!.setText("n3w pas")
        assertFalse(page.isButtonEnabled())
        view.findViewById<TextInputLayout>(R.id.passwordConfirm).editText!!.setText("n3w pass")
        assertTrue(page.isButtonEnabled())

        page.button.performClick()
        page<ActivationAccountLoginFragment>()
        // The single recorded request pairs the link's token with the new password.
        assertEquals(listOf("account/password/change {\"token\":\"T1\",\"newPassword\":\"n3w pass\"}"), requests)
    }

    @Test
    fun theRecoveryMailIsAskedForTheEmailAndTheMailPageFollows() {
        // Opens the recovery page with the user_email argument, which prefills its login field.
        navHost.navController.navigate(R.id.fragment_password_recover, bundleOf("user_email" to "ann@example.com"))
        val page = page<ActivationRecoverPasswordFragment>()
        assertEquals("ann@example.com", page.requireView().findViewById<TextInputLayout>(R.id.login).editText!!.text.toString())

        page.button.performClick()
        page<ActivationEmailSuccessFragment>()
        // The reset request carries the e-mail, the brand set in start, and the same scheme as the
        // reset link in the other test.
        assertEquals(listOf("account/password/reset {\"email\":\"ann@example.com\",\"branding\":\"acme\",\"scheme\":\"prirero\"}"), requests)
    }
}
