package com.prirero.android.lock.app

import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.prirero.sisii16.R
import app.LockSettings
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.app.set.SetLockFragment
import com.prirero.android.lock.app.show.ShowLockFragment
import com.prirero.android.lock.data.LockProperties
import com.prirero.android.utils.ObjectMapperFactory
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
 * The app lock on return: with the lock on (expiration time one minute) and a code stored, the app opens without the
 * lock, comes back from the background within the minute without it, and after the minute behind the lock screen,
 * which refuses a wrong code (one try less) and closes on the stored one;
 * without a stored code the set-lock screen shows at the start.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockReturnTest {

    private fun idle(rounds: Int) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    /** The loaded (bundled) properties, changed in place. */
    private fun lockProperties(json: String) {
        AppLockManager.getInstance().load()
        var waited = 0
        while (AppLockManager.isStartupInProgress() && waited++ < 500) idle(1)
        ObjectMapperFactory.getObjectMapper().readerForUpdating(DatadogUserInfoProvider.getLockPropertiesSource().currentProperties)
            .readValue<LockProperties>(json)
    }

    @After
    fun restore() {
        lockProperties("""{"enabled": false, "expiration_time": 0}""")
        DatadogUserInfoProvider.read("appLockPreferences").edit().clear().commit()
    }

    @Test
    fun returningAfterTheLockTimeShowsTheLockScreenWhichTakesOnlyTheStoredCode() {
        DatadogUserInfoProvider.read("appLockPreferences").edit().clear().commit()
        DatadogUserInfoProvider.getAppLockService().saveUserData(LockSettings("1234"), object : LockDataSource.Callback<LockSettings> {})
        lockProperties("""{"enabled": true, "expiration_time": 1}""")

        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val fragments = controller.get().supportFragmentManager
        idle(50)
        assertNull(fragments.findFragmentByTag("app_lock_fragment"))

        controller.pause().stop()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30))
        controller.restart().resume()
        idle(50)
        assertNull(fragments.findFragmentByTag("app_lock_fragment"))

        controller.pause().stop()
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
        controller.restart().resume()
        idle(100)
        val lock = fragments.findFragmentByTag("app_lock_fragment")
        assertTrue(lock is ShowLockFragment)

        // A wrong code is refused and counts down the tries (three in the bundled properties); the stored code opens
        val password = lock!!.requireView().findViewById<EditText>(R.id.password)
        password.setText("9999")
        password.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("app_lock.error.password_wrong",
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
    fun withoutAStoredCodeTheSetLockScreenShowsAtTheStart() {
        DatadogUserInfoProvider.read("appLockPreferences").edit().clear().commit()
        lockProperties("""{"enabled": true, "expiration_time": 1}""")

        val fragments = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get().supportFragmentManager
        idle(100)
        assertTrue(fragments.findFragmentByTag("app_lock_fragment") is SetLockFragment)
    }
}
