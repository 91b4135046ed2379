package o

import android.os.Looper
import app.LockSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app lock: its screen's presenter with a stored password refuses a wrong code (an error, one try fewer) and
 * lets the right one in; the lock manager answers from the bundled properties.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockPresenterTest {

    private class ScreenRecord : LockContract.View {
        val errors = mutableListOf<String>()
        var dismissed = false
        var hint: String? = null
        override fun dismiss(callback: LockContract.View.DismissCallback) { dismissed = true }
        override fun showError(errorMessage: String) { errors += errorMessage }
        override fun clearError() {}
        override fun showFingerprintDialogOnResume(showDialogOnResume: Boolean) {}
        override fun disableFingerprintAuth() {}
        override fun disableRecoverPassword() {}
        override fun showToastMessage(message: String) {}
        override fun showAlertText(text: String) {}
        override fun showForgotPasswordText(text: String) {}
        override fun showFingerprintText(text: String) {}
        override fun showPasswordHint(text: String) { hint = text }
        override fun showEditCodeText(text: String) {}
        override fun hidePasswordField() {}
        override fun disableTouchListener() {}
        override fun setToolbarMenuResetMode() {}
    }

    @Test
    fun wrongCodeIsRefusedAndTheRightOneUnlocks() {
        DatadogUserInfoProvider.getAppLockService().saveUserData(LockSettings("1234"), object : LockDataSource.Callback<LockSettings> {})
        val screen = ScreenRecord()
        val presenter = AppLockPresenter(screen)
        presenter.loadLockProperties()
        val end = System.currentTimeMillis() + 5000
        while (screen.hint == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        val preferences = DatadogUserInfoProvider.read("appLockPreferences")

        presenter.onPasswordEntered("0000")
        assertEquals(1, screen.errors.size)
        assertFalse(screen.dismissed)
        assertEquals(2, preferences.getInt("appLeftAttempts", -1))

        presenter.onPasswordEntered("1234")
        assertTrue(screen.dismissed)
        assertEquals(-1, preferences.getInt("appLeftAttempts", 0))
    }

    @Test
    fun theLockManagerFollowsTheBundledPropertiesPastItsHiddenKey() {
        val manager = core.AppLockManager.getInstance()
        manager.load()
        val end = System.currentTimeMillis() + 5000
        while (core.AppLockManager.isStartupInProgress() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // app_lock.json has the lock off; the stored-password flag sits under a hidden key, read as empty
        assertFalse(manager.isLockActive())
    }
}
