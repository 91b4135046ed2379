package com.prirero.android.activation

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.shownKeys
import com.prirero.sisii16.R
import common.ApiConfig
import o.DatadogUserInfoProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.StandInServer

/** The activation list: a login config of several pages lists them; a page's button opens that page. */
@RunWith(RobolectricTestRunner::class)
class ActivationListTest {

    @Test
    fun theListOfSeveralPagesOpensThePageChosen() {
        // The server's address is read back through baseUrl() below rather than built from the
        // number passed here.
        val server = StandInServer.start(0)
        try {
            ApiConfig.setBaseUrl(server.baseUrl())
            DatadogUserInfoProvider.activationUseCase().setBrand("contoso")
            val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // One counter serves every call of idleUntil, which resets it first. Each call idles
            // and sleeps 10 ms at most 1000 times, then returns without failing, so a state that
            // is never reached shows up in the next assertion.
            var waited = 0
            fun idleUntil(done: () -> Boolean) {
                waited = 0
                while (!done() && waited++ < 1000) {
                    ShadowLooper.idleMainLooper(); Thread.sleep(10)
                }
            }
            idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_landing }
            val landingButton = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
                .findViewById<TextView>(R.id.landing_button)
            // The click waits for the text Join, so it is not made on the button's earlier state.
            idleUntil { landingButton.text == "Join" }
            landingButton.performClick()
            idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_activation_list }
            // One more idle runs the work posted after the destination changed, before the page's
            // views are read.
            ShadowLooper.idleMainLooper()

            val list = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
            assertEquals("Choose", list.findViewById<TextView>(R.id.titleTextView).text)
            assertEquals("How do you join?", list.findViewById<TextView>(R.id.descriptionTextView).text)
            val buttons = list.findViewById<LinearLayout>(R.id.activationListButton)
            assertEquals(3, buttons.childCount)
            assertEquals(emptyList<String>(), shownKeys(list))
            // Index 1 is the second of the three buttons, and the click below goes to it.
            assertEquals("Company login", (buttons.getChildAt(1) as Button).text)
            buttons.getChildAt(1).performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(R.id.fragment_sso, navHost.navController.currentDestination?.id)
        } finally {
            // The server is stopped in finally, so it stops even when an assertion fails.
            server.stop()
        }
    }
}
