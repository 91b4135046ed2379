package com.prirero.android.lock.app

import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.google.android.material.textfield.TextInputLayout
import com.prirero.sisii16.R
import app.LockSettings
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.app.set.SetLockFragment
import com.prirero.android.lock.app.show.ShowLockFragment
import com.prirero.android.setAppCode
import com.prirero.android.standInWithEvent
import core.AppLockManager
import o.DatadogUserInfoProvider
import o.LockDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The app lock on return: with the bundled lock on (expiration time five minutes) and a code stored, the app opens
 * without the lock, comes back from the background within its time without it, and after it behind the lock screen,
 * which refuses a wrong code (one try less) and closes on the stored one; as the process goes to the background (the
 * process lifecycle), only the time away counts, not the time in use before it;
 * without a stored code the set-lock screen shows at the start, before any login config is in force (no backend
 * answers here) with the bundled config's texts.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockReturnTest {

    private fun idle(rounds: Int) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    /** The bundled properties (app_lock.json: the lock on, its expiration time five minutes), loaded. */
    private fun loadLockProperties() {
        AppLockManager.getInstance().load()
        var waited = 0
        while (AppLockManager.isStartupInProgress() && waited++ < 500) idle(1)
    }

    @After
    fun restore() {
        DatadogUserInfoProvider.read("appLockPreferences").edit().clear().commit()
    }

    @Test
    fun returningAfterTheLockTimeShowsTheLockScreenWhichTakesOnlyTheStoredCode() {
        DatadogUserInfoProvider.read("appLockPreferences").edit().clear().commit()
        DatadogUserInfoProvider.getAppLockService().saveUserData(LockSettings("1234"), object : LockDataSource.Callback<LockSettings> {})
        loadLockProperties()

        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val fragments = controller.get().supportFragmentManager
        idle(50)
        assertNull(fragments.findFragmentByTag("app_lock_fragment"))

        controller.pause().stop()
        ShadowSystemClock.advanceBy(Duration.ofMinutes(4))
        controller.restart().resume()
        idle(50)
        assertNull(fragments.findFragmentByTag("app_lock_fragment"))

        controller.pause().stop()
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6))
        controller.restart().resume()
        idle(100)
        val lock = fragments.findFragmentByTag("app_lock_fragment")
        assertTrue(lock is ShowLockFragment)

        // A wrong code is refused and counts down the tries (three in the bundled properties); the stored code opens
        val password = lock!!.requireView().findViewById<EditText>(R.id.password)
        password.setText("9999")
        password.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("Wrong code",
            lock.requireView().findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error.toString())
        assertEquals(2, DatadogUserInfoProvider.read("appLockPreferences").getInt("appLeftAttempts", -1))
        password.setText("1234")
        password.onEditorAction(EditorInfo.IME_ACTION_DONE)
        var waited = 0
        while (fragments.findFragmentByTag("app_lock_fragment") != null && waited++ < 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertNull(fragments.findFragmentByTag("app_lock_fragment"))
        assertEquals(-1, DatadogUserInfoProvider.read("appLockPreferences").getInt("appLeftAttempts", 0))
    }

    @Test
    fun onlyTheTimeInTheBackgroundCountsTowardsTheLock() {
        DatadogUserInfoProvider.read("appLockPreferences").edit().clear().commit()
        val server = standInWithEvent()
        // androidx.startup's provider starts the process lifecycle, which moves ComponentManager with the app.
        val controller = Robolectric.setupContentProvider(InitializationProvider::class.java)
            .let { Robolectric.buildActivity(PrireRoActivity::class.java).setup() }
        val fragments = controller.get().supportFragmentManager
        setAppCode(controller.get())
        var waited = 0
        while (fragments.findFragmentByTag("app_lock_fragment") != null && waited++ < 500) idle(1)

        // [inUse] in the app, then [away] in the background (a second at least: the process lifecycle waits 0.7 s to stop).
        fun useThenLeave(inUse: Duration, away: Duration): Any? {
            ShadowSystemClock.advanceBy(inUse)
            idle(5)
            controller.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            ShadowSystemClock.advanceBy(away)
            controller.restart().resume()
            idle(50)
            return fragments.findFragmentByTag("app_lock_fragment")
        }
        assertNull(useThenLeave(Duration.ofMinutes(6), Duration.ofMillis(300)))
        assertNull(useThenLeave(Duration.ofMinutes(4), Duration.ofMinutes(2)))
        assertTrue(useThenLeave(Duration.ZERO, Duration.ofMinutes(6)) is ShowLockFragment)

        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    @Test
    fun withoutAStoredCodeTheSetLockScreenShowsAtTheStart() {
        DatadogUserInfoProvider.read("appLockPreferences").edit().clear().commit()
        loadLockProperties()

        val fragments = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get().supportFragmentManager
        idle(100)
        val screen = fragments.findFragmentByTag("app_lock_fragment")
        assertTrue(screen is SetLockFragment)
        val view = screen!!.requireView()
        assertEquals("Your app code", view.findViewById<TextView>(R.id.lock_title).text.toString())
        assertEquals("Choose a code that locks the app.", view.findViewById<TextView>(R.id.lock_description).text.toString())
        assertEquals("Code", view.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).hint.toString())
        assertEquals("Repeat the code", view.findViewById<TextInputLayout>(R.id.passwordConfirmTextInputLayout).hint.toString())
    }
}
