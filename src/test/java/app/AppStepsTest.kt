package app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.sisii16.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The "steps" job: the `steps` function run through the launcher's function receiver first asks for activity
 * recognition (request 1004); granted, the launcher asks for Google Fit access (request 1003). The step count is read
 * from Google Fit for the signed-in account; with no account the read fails with the counter's own message instead
 * of returning a count.
 */
@RunWith(RobolectricTestRunner::class)
class AppStepsTest {

    @Test
    fun theStepsFunctionAsksForActivityRecognitionThenForGoogleFitAccess() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var rounds = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && rounds++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }

        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
            .putExtra("target_object", hashMapOf<String, Any>("method" to "steps", "params" to hashMapOf<String, Any>())))
        ShadowLooper.idleMainLooper()
        val asked = shadowOf(activity).lastRequestedPermission
        assertNotNull(asked)
        assertEquals(1004, asked.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), asked.requestedPermissions)

        activity.onRequestPermissionsResult(1004, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(1003, shadowOf(activity).nextStartedActivityForResult.requestCode)
    }

    @Test
    fun countStepsWithoutSignedInAccountFails() {
        try {
            runBlocking { GoogleFitStepCounter.countSteps(0L, 3600L) }
            fail("a count came back without a signed-in account")
        } catch (e: Exception) {
            assertEquals("GoogleSignInAccount is Null", e.message)
        }
    }
}
