package com.prirero.android.functions

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.sisii16.R
import o.FunctionFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Links handed to the device's apps from the app's screens: an external link opens in a custom tab through the nav
 * host (J24).
 */
@RunWith(RobolectricTestRunner::class)
class SystemAppsTest {

    private fun run(target: String): Intent? {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        val screen: Fragment = navHost.childFragmentManager.primaryNavigationFragment!!
        FunctionFactory.fromTarget(target).build().execute(screen)
        ShadowLooper.idleMainLooper()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun anExternalLinkOpensInACustomTab() {
        val started = run("prirero://openexternaluri?" + Uri.encode("""{"uri":"https://example.org/venue"}"""))!!
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://example.org/venue"), started.data)
    }
}
