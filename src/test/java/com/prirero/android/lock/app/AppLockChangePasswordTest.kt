package com.prirero.android.lock.app

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import app.LockSettings
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.app.edit.EditLockDialog
import com.prirero.android.lock.app.show.ShowLockFragment
import com.prirero.sisii16.R
import core.AppLockManager
import o.DatadogUserInfoProvider
import o.LockDataSource
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app lock's code change (o.PasswordChangePresenter through the lock screen's edit dialog): a wrong old code
 * is refused and costs one of the lock's tries; the stored code with a new code typed twice stores the new code and
 * closes the dialog.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockChangePasswordTest {

    private fun idle(rounds: Int) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    private fun preferences() = DatadogUserInfoProvider.read("appLockPreferences")

    private lateinit var running: Set<Job>

    @Before
    fun start() {
        running = DatadogUserInfoProvider.appScope.coroutineContext[Job]!!.children.toSet()
    }

    @After
    fun clear() {
        // The reset e-mails' account watch that the last wrong code starts runs as long as the process: it ends here
        DatadogUserInfoProvider.appScope.coroutineContext[Job]!!.children.filter { it !in running }.forEach { it.cancel() }
        preferences().edit().clear().commit()
    }

    /** The lock screen over the launcher, with the code 1234 stored, and its code-change dialog opened from the toolbar. */
    private fun openCodeChange(): ShowLockFragment {
        DatadogUserInfoProvider.getAppLockService().saveUserData(LockSettings("1234"), object : LockDataSource.Callback<LockSettings> {})
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        AppLockManager.getInstance().load()
        var waited = 0
        while (AppLockManager.isStartupInProgress() && waited++ < 500) idle(1)
        val lock = ShowLockFragment.newInstance()
        lock.show(activity.supportFragmentManager, "app_lock_fragment")
        idle(50)
        lock.dialog!!.window!!.decorView.findViewById<Toolbar>(R.id.header_layout).menu.performIdentifierAction(R.id.edit_menu, 0)
        idle(20)
        return lock
    }

    /** Types the old code and the new one twice into the code-change dialog and presses OK; returns the dialog's view. */
    private fun type(lock: ShowLockFragment, old: String, new: String, confirm: String): View {
        val screen = (lock.childFragmentManager.findFragmentByTag("app_lock_settings") as EditLockDialog).requireView()
        screen.findViewById<EditText>(R.id.oldPasswordTextInputEditText).setText(old)
        screen.findViewById<EditText>(R.id.newPasswordTextInputEditText).setText(new)
        screen.findViewById<EditText>(R.id.newPasswordConfirmTextInputEditText).setText(confirm)
        screen.findViewById<View>(R.id.ok).performClick()
        idle(10)
        return screen
    }

    @Test
    fun theOldCodeMustMatchAndTheNewOneIsStored() {
        preferences().edit().clear().commit()
        val lock = openCodeChange()

        val screen = type(lock, "0000", "5678", "5678")
        assertEquals("app_lock.error.old_password_wrong", screen.findViewById<TextInputLayout>(R.id.oldPasswordTextInputLayout).error)
        assertEquals(2, preferences().getInt("appLeftAttempts", -1))
        assertEquals("1234", DatadogUserInfoProvider.getAppLockService().userData.lockPassword)

        type(lock, "1234", "5678", "5678")
        assertEquals("5678", DatadogUserInfoProvider.getAppLockService().userData.lockPassword)
        assertEquals(-1, preferences().getInt("appLeftAttempts", -1))
        assertNull(lock.childFragmentManager.findFragmentByTag("app_lock_settings"))
    }

    @Test
    fun aWrongOldCodeWithNoTriesLeftKeepsTheCountAtZero() {
        preferences().edit().clear().putInt("appLeftAttempts", 0).commit()
        type(openCodeChange(), "0000", "5678", "5678")

        assertEquals(0, preferences().getInt("appLeftAttempts", -1))
        assertEquals("1234", DatadogUserInfoProvider.getAppLockService().userData.lockPassword)
    }
}
