package com.prirero.android.lock.app

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.ActivationPresenter
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.data.LockProperties
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import common.ApiConfig
import core.AppLockManager
import o.DatadogUserInfoProvider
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
import org.robolectric.shadows.ShadowToast
import server.StandInServer

/**
 * The app lock's set-code screen, o.LockPresenter's code-setting presenter over SetLockFragment: with the lock on and
 * no code stored it shows at the start, over the landing that loads the app's login config, whose texts it reads (no
 * event is joined): a confirmation that differs is refused on its field; the screen built again (a rotation) shows
 * the texts of the bundled properties' title and subtitle and of both hints; matching codes are stored and the screen
 * closes.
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

    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start(0)
        ApiConfig.setBaseUrl(server.baseUrl())
    }

    @After
    fun restore() {
        lockProperties("""{"enabled": false, "expiration_time": 0}""")
        DatadogUserInfoProvider.read("appLockPreferences").edit().clear().commit()
        server.stop()
    }

    private fun enter(view: View, code: String, confirmation: String) {
        view.findViewById<EditText>(R.id.password).setText(code)
        view.findViewById<EditText>(R.id.password_confirm).setText(confirmation)
        view.findViewById<EditText>(R.id.password_confirm).onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    @Test
    fun theSetScreenAsksForTheCodeTwiceAndStoresItWhenBothMatch() {
        DatadogUserInfoProvider.read("appLockPreferences").edit().clear().commit()
        lockProperties("""{"enabled": true, "expiration_time": 1}""")
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val shown = controller.get().supportFragmentManager
        idleUntil { ActivationPresenter.activationInfo.pages != null && shown.findFragmentByTag("app_lock_fragment")?.view != null }
        val first = shown.findFragmentByTag("app_lock_fragment")!!.requireView()
        val firstConfirmLayout = first.findViewById<TextInputLayout>(R.id.passwordConfirmTextInputLayout)
        enter(first, "1234", "1243")
        idleUntil { firstConfirmLayout.error != null }
        assertEquals("The codes do not match.", firstConfirmLayout.error.toString())
        assertNull(first.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error)

        // The screen takes its title, subtitle and hints when it is built: built again, they are the login config's.
        val fragments = controller.recreate().get().supportFragmentManager
        idleUntil { fragments.findFragmentByTag("app_lock_fragment")?.view?.findViewById<TextView>(R.id.lock_title)?.text?.isNotEmpty() == true }
        val view = fragments.findFragmentByTag("app_lock_fragment")!!.requireView()
        assertEquals("Your app code", view.findViewById<TextView>(R.id.lock_title).text.toString())
        assertEquals("Choose a code that locks the app.", view.findViewById<TextView>(R.id.lock_description).text.toString())
        assertEquals("Code", view.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).hint.toString())
        assertEquals("Repeat the code", view.findViewById<TextInputLayout>(R.id.passwordConfirmTextInputLayout).hint.toString())
        // The dial, whose tap sets the code, draws its images
        assertTrue(listOf(R.id.dial, R.id.knob).all { view.findViewById<View>(it).background != null })

        enter(view, "1234", "1234")
        idleUntil { fragments.findFragmentByTag("app_lock_fragment") == null }
        assertNull(fragments.findFragmentByTag("app_lock_fragment"))
        assertEquals("1234;false", DatadogUserInfoProvider.read("appLockPreferences").getString("appLockUserData", null))
        assertEquals("The code is saved.", ShadowToast.getTextOfLatestToast())
    }
}
