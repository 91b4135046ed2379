package com.prirero.android.activation

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.shownKeys
import com.prirero.sisii16.R
import common.ApiConfig
import o.DatadogUserInfoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.StandInServer

/**
 * The welcome screen: the landing shows the texts of the brand's login config, and in universal app mode its
 * universal app label opens the universal login (in the brand's words), from which back returns to the landing.
 */
@RunWith(RobolectricTestRunner::class)
class LandingTest {

    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start(0)
        ApiConfig.setBaseUrl(server.baseUrl())
        DatadogUserInfoProvider.activationUseCase().setBrand("acme")
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theWelcomeScreenOfTheLoginConfigOpensTheUniversalLogin() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // waited is declared outside idleUntil, so both calls share one budget of 1000 rounds of
        // 10 ms. Rounds spent reaching the landing are taken from the wait for the label.
        var waited = 0
        fun idleUntil(done: () -> Boolean) {
            while (!done() && waited++ < 1000) {
                ShadowLooper.idleMainLooper(); Thread.sleep(10)
            }
        }
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        val landing = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
        val universalLabel = landing.findViewById<TextView>(R.id.landing_universal_label)
        // The texts are asserted only after the label reads "Other brand", so a slow config shows
        // up as a timeout here rather than as wrong texts.
        idleUntil { universalLabel.text == "Other brand" }

        assertEquals("Acme events", landing.findViewById<TextView>(R.id.landing_title).text)
        assertEquals("Start", landing.findViewById<TextView>(R.id.landing_button).text)
        assertEquals(View.VISIBLE, universalLabel.visibility)
        universalLabel.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.fragment_universal_login, navHost.navController.currentDestination?.id)
        // shownKeys of the universal login's view must be an empty list.
        assertEquals(emptyList<String>(), shownKeys(navHost.childFragmentManager.primaryNavigationFragment!!.requireView()))

        // The system back press goes back to the landing, the app stays open.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.fragment_landing, navHost.navController.currentDestination?.id)
        // isFinishing being false shows that navigation took the back press instead of the
        // activity closing.
        assertFalse(activity.isFinishing)
    }
}
