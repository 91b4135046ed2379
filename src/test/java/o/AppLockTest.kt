package o

import android.os.Looper
import android.view.View
import android.widget.EditText
import app.LockSettings
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.app.show.ShowLockFragment
import com.prirero.sisii16.R
import core.AppLockManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app lock: with a password stored, the lock screen (ShowLockFragment and its AppLockPresenter) refuses a wrong
 * code (an error, one try fewer) and closes on the right one; the lock manager answers from the bundled properties.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockTest {

    private fun idle(rounds: Int) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    private fun loadLockProperties() {
        AppLockManager.getInstance().load()
        var waited = 0
        while (AppLockManager.isStartupInProgress() && waited++ < 500) idle(1)
    }

    @Test
    fun wrongCodeIsRefusedAndTheRightOneUnlocks() {
        DatadogUserInfoProvider.getAppLockService().saveUserData(LockSettings("1234"), object : LockDataSource.Callback<LockSettings> {})
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        loadLockProperties()
        val lock = ShowLockFragment.newInstance()
        lock.show(activity.supportFragmentManager, "app_lock_fragment")
        idle(100)
        val screen = lock.dialog!!.window!!.decorView
        val password = screen.findViewById<EditText>(R.id.password)
        val dial = screen.findViewById<View>(R.id.dialBackground)

        password.setText("0000")
        dial.performClick()
        idle(20)
        assertEquals("app_lock.error.password_wrong", screen.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error)
        assertEquals(2, DatadogUserInfoProvider.read("appLockPreferences").getInt("appLeftAttempts", -1))
        assertTrue(lock.isAdded)

        password.setText("1234")
        dial.performClick()
        idle(300)
        assertFalse(lock.isAdded)
        assertEquals(-1, DatadogUserInfoProvider.read("appLockPreferences").getInt("appLeftAttempts", 0))
    }

    @Test
    fun theLockManagerFollowsTheBundledPropertiesPastItsHiddenKey() {
        loadLockProperties()
        // app_lock.json has the lock off; the stored-password flag sits under a hidden key, read as empty
        assertFalse(AppLockManager.getInstance().isLockActive())
    }
}
