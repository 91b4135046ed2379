package com.prirero.android

import android.content.pm.ActivityInfo
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.fragments.LandingFragment
import com.prirero.sisii16.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.ScheduledWriterCompanion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start: the Application of the manifest is created, and the launcher activity reaches RESUMED showing its first
 * destination; with nothing installed the splash hands over to the activation landing. The system starts it upright
 * (its manifest's orientation; a PDF frees rotation while open, ShowPdfFragmentTest).
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherResumesOnTheLanding() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ScheduledWriterCompanion)
        val dao = PrireRoDB.getInstance(app).dao()
        runBlocking {
            dao.getAllEvents().forEach { dao.deleteEvent(it) }
            dao.accounts().first().forEach { dao.deleteAccount(it) }
        }

        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = controller.get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        while (navHost.navController.currentDestination?.id == R.id.fragment_splash && waited++ < 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        assertEquals(R.id.fragment_landing, navHost.navController.currentDestination?.id)
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is LandingFragment)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
            activity.packageManager.getActivityInfo(activity.componentName, 0).screenOrientation)
    }
}
