package com.prirero.android.activation

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.eventlogin.ActivationEventLoginFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.sisii16.R
import common.ApiConfig
import o.DatadogUserInfoProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.StandInServer

/** The event login page (J3, J19): an event password with policies shows the event's policy dialog; accepted, the sync. */
@RunWith(RobolectricTestRunner::class)
class EventLoginPolicyTest {

    @Test
    fun theEventsPoliciesAreAcceptedBeforeTheSync() {
        FakeAndroidKeyStore.install()
        val server = StandInServer.start(0)
        try {
            ApiConfig.setBaseUrl(server.baseUrl())
            DatadogUserInfoProvider.activationUseCase().setBrand("contoso")
            val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            var waited = 0
            fun idleUntil(done: () -> Boolean) {
                waited = 0
                while (!done() && waited++ < 1000) {
                    ShadowLooper.idleMainLooper(); Thread.sleep(10)
                }
            }
            idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_landing }
            val connectivity = activity.getSystemService(ConnectivityManager::class.java)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
                .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
            val landingButton = navHost.requireView().findViewById<TextView>(R.id.landing_button)
            idleUntil { landingButton.text == "Join" }
            navHost.navController.navigate(R.id.fragment_event_login)
            ShadowLooper.idleMainLooper()
            val page = navHost.childFragmentManager.primaryNavigationFragment as ActivationEventLoginFragment
            page.requireView().findViewById<TextInputLayout>(R.id.paxFieldTextInputLayout).editText!!.setText("ann@example.com")
            page.requireView().findViewById<TextInputLayout>(R.id.activationTextInputLayout).editText!!.setText("HARBOR")
            page.button.performClick()

            idleUntil { navHost.childFragmentManager.findFragmentByTag("event_policy_dialog") != null }
            val dialog = navHost.childFragmentManager.findFragmentByTag("event_policy_dialog") as EventPolicyDialog
            ShadowLooper.idleMainLooper()
            val row = dialog.requireView().findViewById<LinearLayout>(R.id.spp_main_layout).getChildAt(0) as LinearLayout
            (row.getChildAt(0) as CheckBox).isChecked = true
            dialog.requireView().findViewById<Button>(R.id.ok_button).performClick()

            idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_sync }
            assertEquals(R.id.fragment_sync, navHost.navController.currentDestination?.id)
            assertEquals("HARBOR", navHost.navController.currentBackStackEntry?.arguments?.getString(SyncFragment.ACT_CODE))
        } finally {
            server.stop()
        }
    }
}
