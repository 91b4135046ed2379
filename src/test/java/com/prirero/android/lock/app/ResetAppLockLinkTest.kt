package com.prirero.android.lock.app

import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import app.LockSettings
import com.prirero.android.PrireRoActivity
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.lock.app.set.SetLockFragment
import com.prirero.android.lock.app.show.ShowLockFragment
import com.prirero.android.setAppCode
import com.prirero.sisii16.R
import o.CurrentEventProvider
import o.DatadogUserInfoProvider
import o.LockDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The app lock's reset link (`resetAppLock?code=...`, mailed by the forgotten-password dialog): the stored code of the
 * current user opens the set-lock screen, opaque over the screen under it, and is used up; another code is refused as
 * expired and the stored one stays. The new code set, the screen leaves nothing behind: past the lock time away (the
 * process lifecycle, started by androidx.startup's provider as on a device) the app asks for the code. Opened over a
 * screen the user went to, one OK closes it and that screen stays; so does one back press, and the old code still
 * opens the lock.
 */
@RunWith(RobolectricTestRunner::class)
class ResetAppLockLinkTest {

    private fun idle() = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    private fun open(code: String) =
        Robolectric.buildActivity(PrireRoActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("prirero://resetAppLock?code=$code")))
            .setup().also { idle() }

    /** To the background: the process lifecycle stops 0.7 s after the activity (its counts last the run: each test ends so). */
    private fun stop(controller: ActivityController<*>) {
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun preferences() = DatadogUserInfoProvider.read("appLockPreferences")

    @After
    fun clear() {
        preferences().edit().clear().commit()
    }

    @Before
    fun forgotten() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        CurrentEventProvider.getInstance().clear()
        // No event is open, so the current user is "" (o.AppContext.userId)
        preferences().edit().putString("resetAppCode", ";C1").commit()
        // The user has an app code (the one forgotten), so the start asks for it: the lock screen, no set-lock screen
        DatadogUserInfoProvider.getAppLockService().saveUserData(LockSettings("1234"), object : LockDataSource.Callback<LockSettings> {})
    }

    @Test
    fun theStoredCodeOpensTheSetLockScreenAndAnotherIsRefused() {
        val refused = open("C2")
        assertTrue(ShadowToast.showedToast("The reset link has expired."))
        assertTrue(refused.get().supportFragmentManager.findFragmentByTag("app_lock_fragment") is ShowLockFragment)
        assertEquals(";C1", preferences().getString("resetAppCode", null))
        refused.pause().stop()

        val accepted = open("C1")
        val fragments = accepted.get().supportFragmentManager
        val screen = fragments.findFragmentByTag("app_lock_fragment")
        assertTrue(screen is SetLockFragment)
        assertEquals("", preferences().getString("resetAppCode", null))
        assertEquals(PixelFormat.OPAQUE, screen!!.requireView().background?.opacity)

        setAppCode(accepted.get(), "5678")
        idle()
        assertNull(fragments.findFragmentByTag("app_lock_fragment"))
        stop(accepted)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6))
        accepted.restart().resume()
        idle()
        assertTrue(fragments.findFragmentByTag("app_lock_fragment") is ShowLockFragment)
        stop(accepted)
    }

    @Test
    fun overTheEventListOneOkClosesTheSetLockScreenAndTheListStays() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup().also { idle() }
        val fragments = controller.get().supportFragmentManager
        val navController = (fragments.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navController.navigate(EventListFragment.navDirection(true))
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("prirero://resetAppLock?code=C1")))
        setAppCode(controller.get(), "5678")
        idle()
        assertNull(fragments.findFragmentByTag("app_lock_fragment"))
        assertEquals(R.id.fragment_event_list, navController.currentDestination?.id)
        stop(controller)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6))
        controller.restart().resume()
        idle()
        assertTrue(fragments.findFragmentByTag("app_lock_fragment") is ShowLockFragment)
        stop(controller)
    }

    @Test
    fun overTheEventListOneBackClosesTheSetLockScreenTheListStaysAndTheOldCodeOpens() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup().also { idle() }
        val fragments = controller.get().supportFragmentManager
        val navController = (fragments.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navController.navigate(EventListFragment.navDirection(true))
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("prirero://resetAppLock?code=C1")))
        idle()
        assertTrue(fragments.findFragmentByTag("app_lock_fragment") is SetLockFragment)
        controller.get().onBackPressedDispatcher.onBackPressed()
        idle()
        assertNull(fragments.findFragmentByTag("app_lock_fragment"))
        assertEquals(R.id.fragment_event_list, navController.currentDestination?.id)
        stop(controller)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6))
        controller.restart().resume()
        idle()
        val lock = fragments.findFragmentByTag("app_lock_fragment")
        assertTrue(lock is ShowLockFragment)
        val password = lock!!.requireView().findViewById<EditText>(R.id.password)
        password.setText("1234")
        password.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        assertNull(fragments.findFragmentByTag("app_lock_fragment"))
        stop(controller)
    }
}
