package com.prirero.android.functions

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.setAppCode
import com.prirero.android.fragments.AlertDialogFragment
import com.prirero.sisii16.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * App functions through the activity's function receiver: an "alert" broadcast shows its message over the
 * screen (once the new user has set the bundled app lock's code), and each button runs its own target (the second of
 * two buttons opens the event list).
 */
@RunWith(RobolectricTestRunner::class)
class AlertFunctionTest {

    private fun waitFor(done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    @Test
    fun anAlertShowsItsMessageAndItsButtonRunsItsTarget() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { navHost.navController.currentDestination?.id == R.id.fragment_landing }

        val buttons = arrayListOf(hashMapOf<String, Any>("title" to "Later", "target" to ""),
            hashMapOf<String, Any>("title" to "Events", "target" to "prirero://openeventslist"))
        val alert = hashMapOf<String, Any>("method" to "alert",
            "params" to hashMapOf("title" to "Update", "message" to "A new version is out", "buttons" to buttons))
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
            Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").putExtra("target_object", alert))
        ShadowLooper.idleMainLooper()
        // The bundled app lock's set-lock screen is up: the alert waits for the new user to set the app code.
        setAppCode(activity)
        val screen = navHost.childFragmentManager.primaryNavigationFragment!!
        var shown: AlertDialogFragment? = null
        waitFor { shown = screen.childFragmentManager.findFragmentByTag("alert_dialog") as AlertDialogFragment?; shown?.dialog != null }
        val dialog = shown!!.dialog as AlertDialog
        assertEquals("A new version is out", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        waitFor { navHost.navController.currentDestination?.id == R.id.fragment_event_list }
        assertEquals(R.id.fragment_event_list, navHost.navController.currentDestination?.id)
    }
}
