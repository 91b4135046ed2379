package com.prirero.android.intents

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.sisii16.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Links into the running launcher (J2): an activation link opens the sync of its code; an invitation link opens the
 * event list with its token and e-mail.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherLinksTest {

    @Test
    fun activationAndInvitationLinksOpenTheSyncAndTheEventList() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val navHost = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fun waitFor(destination: Int) {
            var waited = 0
            while (navHost.navController.currentDestination?.id != destination && waited++ < 1000) {
                ShadowLooper.idleMainLooper(); Thread.sleep(10)
            }
            assertEquals(destination, navHost.navController.currentDestination?.id)
        }
        waitFor(R.id.fragment_landing)

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("prirero://act?ev42")))
        waitFor(R.id.fragment_sync)
        assertEquals("EV42", navHost.navController.currentBackStackEntry!!.arguments!!.getString("act_code"))

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("prirero://invite?invitationToken=t0k&email=a%40b.c")))
        waitFor(R.id.fragment_event_list)
        val arguments = navHost.navController.currentBackStackEntry!!.arguments!!
        assertEquals("t0k", arguments.getString("invitationToken"))
        assertEquals("a@b.c", arguments.getString("email"))
    }
}
