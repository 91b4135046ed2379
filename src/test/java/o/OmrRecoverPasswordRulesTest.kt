/*
 * Drives the password recovery page inside a started activity and checks that its input rules stop
 * a request before it reaches the account server. start() points ApiConfig at AccountApiServer,
 * sets a brand and an activation info with one account_login page, then waits for the landing
 * destination. The server's handler records any path under /account/password/. Each test sets the
 * shadowed network, navigates to the recovery page and types into the e-mail field. It then checks
 * the button, the field error or the no_internet dialog, and finally checks that requests is still
 * empty.
 */
package o

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.ActivationPresenter
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.AccountApiServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.accountlogin.recover.ActivationRecoverPasswordFragment
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import common.ApiConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The password recovery page's rules (o/RecoverPasswordPresenter): a blank field disables the button, an e-mail that
 * is not one is refused on its field, and without a connection the no-internet dialog shows; none of them asks the
 * account server for a mail.
 */
@RunWith(RobolectricTestRunner::class)
class OmrRecoverPasswordRulesTest {

    private val requests = mutableListOf<String>()
    private lateinit var activity: PrireRoActivity
    private lateinit var navHost: NavHostFragment

    @Before
    fun start() {
        // Each request is recorded first if it is a recovery path, then answered with 404 and no
        // body (length -1).
        AccountApiServer.handler = { exchange ->
            val path = exchange.requestURI.toString()
            if (path.startsWith("/account/password/")) requests += path
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        ApiConfig.setBaseUrl(AccountApiServer.baseUrl)
        DatadogUserInfoProvider.activationUseCase().setBrand("acme")
        ActivationPresenter.activationInfo = ObjectMapperFactory.getObjectMapper().readValue(
            """{"pages": [{"type": "account_login"}], "i18n": {}}""", ActivationInfo::class.java
        )
        activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The activity's start finishes later, so tests navigate only once the landing page is
        // current.
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_landing }
    }

    private fun idleUntil(done: () -> Boolean) {
        var waited = 0
        // Polls up to 1000 rounds of 10 ms, about 10 s, and returns without failing on timeout.
        while (!done() && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    private fun online(internet: Boolean) {
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { if (internet) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    private fun recoverPage(): ActivationRecoverPasswordFragment {
        navHost.navController.navigate(R.id.fragment_password_recover, bundleOf("user_email" to ""))
        // Navigation commits later, so the helper waits for the page to become the primary
        // fragment before returning it.
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ActivationRecoverPasswordFragment }
        return navHost.childFragmentManager.primaryNavigationFragment as ActivationRecoverPasswordFragment
    }

    @Test
    fun aBlankOrMalformedEmailIsNotSent() {
        online(true)
        val page = recoverPage()
        val email = page.requireView().findViewById<TextInputLayout>(R.id.login)

        // A field holding only spaces counts as blank, so the button stays disabled.
        email.editText!!.setText("   ")
        assertFalse(page.isButtonEnabled())

        // Text without an @ is not blank, so the button is enabled. The e-mail rule refuses it
        // only when the button is clicked.
        email.editText!!.setText("ann.example.com")
        assertTrue(page.isButtonEnabled())
        page.button.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("account.email.invalid", email.error?.toString())
        // The refusal keeps the recovery page shown.
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment === page)
        assertEquals(emptyList<String>(), requests)
    }

    @Test
    fun withoutAConnectionTheNoInternetDialogShows() {
        online(false)
        val page = recoverPage()
        page.requireView().findViewById<TextInputLayout>(R.id.login).editText!!.setText("ann@example.com")

        // A well-formed address is typed, so only the missing connection can stop the request.
        page.button.performClick()
        idleUntil { page.childFragmentManager.findFragmentByTag("no_internet") != null }
        assertNotNull(page.childFragmentManager.findFragmentByTag("no_internet"))
        assertEquals(emptyList<String>(), requests)
    }
}
