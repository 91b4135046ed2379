/*
 * Checks the SSO activation page built from the activation info placed in the presenter before
 * launch. Its text and button title come from the info's i18n block, and a click starts an
 * ACTION_VIEW intent for the page's endpoint joined to the API base. No server runs: the started
 * intent is read from the activity's shadow rather than followed.
 */
package com.prirero.android.activation

import android.content.Intent
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.ActivationPresenter
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.sso.ActivationSsoFragment
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import common.ApiConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The SSO activation page: its texts come from the activation info, its button opens the page's endpoint. */
@RunWith(RobolectricTestRunner::class)
class SsoActivationTest {

    @Test
    fun theButtonOpensTheSsoEndpointUnderTheBaseAddress() {
        ApiConfig.setBaseUrl("http://127.0.0.1:9")
        // Both presenter values are set before the activity is built. The requirements list is
        // emptied so that no list left by another test in the same process applies.
        ActivationPresenter.legalRequirements = ArrayList()
        ActivationPresenter.activationInfo = ObjectMapperFactory.getObjectMapper().readValue(
            """{"pages": [{"type": "sso", "endpoint": "sso/start"}], "i18n": {"activation": {"sso_login_screen": {
                "text": "Sign in with your company", "activation_button_title": "Continue"}}}}""",
            ActivationInfo::class.java
        )
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val navHost = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        // Pumps the looper with 10 ms sleeps, for at most 1000 rounds, until the landing is
        // current.
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }

        navHost.navController.navigate(R.id.fragment_sso)
        ShadowLooper.idleMainLooper()
        val page = navHost.childFragmentManager.primaryNavigationFragment as ActivationSsoFragment
        assertEquals("Sign in with your company", page.requireView().findViewById<TextView>(R.id.text).text.toString())
        assertEquals("Continue", page.button.text.toString())
        // The button is enabled with no input at all.
        assertTrue(page.isButtonEnabled())

        page.button.performClick()
        // Robolectric records started activities instead of launching them; this takes the next
        // recorded intent.
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://127.0.0.1:9/sso/start", opened.dataString)
    }
}
