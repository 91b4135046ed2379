package com.prirero.android.lock.app

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.data.LockProperties
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import core.AppLockManager
import o.DatadogUserInfoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The app lock's set-code screen, o.LockPresenter's code-setting presenter over SetLockFragment: with the lock on and
 * no code stored it shows at the start with the bundled properties' title and subtitle and both hints; a confirmation
 * that differs is refused on its field; matching codes are stored and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockSetCodeTest {

    private fun idle(rounds: Int) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    private fun idleUntil(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 200) idle(1)
    }

    private fun lockProperties(json: String) {
        AppLockManager.getInstance().load()
        idleUntil { !AppLockManager.isStartupInProgress() }
        ObjectMapperFactory.getObjectMapper().readerForUpdating(DatadogUserInfoProvider.getLockPropertiesSource().currentProperties)
            .readValue<LockProperties>(json)
    }

    @After
    fun restore() {
        lockProperties("""{"enabled": false, "expiration_time": 0}""")
        DatadogUserInfoProvider.read("appLockPreferences").edit().clear().commit()
    }

    @Test
    fun theSetScreenAsksForTheCodeTwiceAndStoresItWhenBothMatch() {
        DatadogUserInfoProvider.read("appLockPreferences").edit().clear().commit()
        lockProperties("""{"enabled": true, "expiration_time": 1}""")
        val fragments = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get().supportFragmentManager
        idleUntil { fragments.findFragmentByTag("app_lock_fragment")?.view?.findViewById<TextView>(R.id.lock_title)?.text?.isNotEmpty() == true }
        val view = fragments.findFragmentByTag("app_lock_fragment")!!.requireView()
        val passwordLayout = view.findViewById<TextInputLayout>(R.id.passwordTextInputLayout)
        val confirmLayout = view.findViewById<TextInputLayout>(R.id.passwordConfirmTextInputLayout)
        assertEquals("app_lock.label.title", view.findViewById<TextView>(R.id.lock_title).text.toString())
        assertEquals("app_lock.label.subtitle", view.findViewById<TextView>(R.id.lock_description).text.toString())
        assertEquals("app_lock.label.password", passwordLayout.hint.toString())
        assertEquals("app_lock.label.password_confirm", confirmLayout.hint.toString())
        // The dial, whose tap sets the code, draws its images
        assertTrue(listOf(R.id.dial, R.id.knob).all { view.findViewById<View>(it).background != null })

        val password = view.findViewById<EditText>(R.id.password)
        val confirm = view.findViewById<EditText>(R.id.password_confirm)
        password.setText("1234")
        confirm.setText("1243")
        confirm.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idleUntil { confirmLayout.error != null }
        assertEquals("app_lock.error.password_different", confirmLayout.error.toString())
        assertNull(passwordLayout.error)

        confirm.setText("1234")
        confirm.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idleUntil { fragments.findFragmentByTag("app_lock_fragment") == null }
        assertNull(fragments.findFragmentByTag("app_lock_fragment"))
        assertEquals("1234;false", DatadogUserInfoProvider.read("appLockPreferences").getString("appLockUserData", null))
        assertEquals("app_lock.message.code_saved", ShadowToast.getTextOfLatestToast())
    }
}
