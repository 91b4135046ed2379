/*
 * Drives the event lock through Robolectric activities: each test installs a PrireRoEvent whose
 * "event-lock" manifest entry asks for a password lock, stores a LockSettings code and finds the
 * lock dialog by its "event_lock_fragment" tag in the nav host's child fragment manager.
 * openLockedEvent must finish its steps in order, with the event installed and selected, its code
 * saved and AppLockManager loaded, before the activity is built. The tests share the event
 * database, the current-event provider and the theme singleton, so clear() resets all three after
 * each test. idleUntil pumps the main looper with short sleeps, so work posted from other threads
 * can land before a check.
 */
package com.prirero.android.lock.event

import android.content.DialogInterface
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.EventLockHelper
import app.LockSettings
import com.fasterxml.jackson.databind.node.MissingNode
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.fragments.SettingsFragment
import com.prirero.android.lock.event.edit.EditLockCodePreference
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.lock.data.LockProperties
import com.prirero.android.models.EventTheme
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import core.AppLockManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.CurrentEventProvider
import o.DatadogUserInfoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager

/**
 * The event lock: an event whose manifest asks for a lock opens behind its lock screen, which refuses a wrong code
 * and closes on the stored one; the settings change its code while the app lock is off (on, they say so).
 */
@RunWith(RobolectricTestRunner::class)
class EventLockTest {

    /**
     * A password lock with a 4-character minimum and three allowed failures, which
     * theLastWrongCodeRemovesTheEventAndOpensTheEventList uses up; fingerprint starts off and
     * aRecognizedFingerprintOpensTheEvent turns it on by adding a replacement entry to this map.
     */
    private val lock = mapOf(
        "enabled" to true, "lock_type" to "password", "title" to "", "subtitle" to "", "min_length" to 4,
        "max_failed_attempts" to 3, "expiration_time" to 0, "fingerprint" to false
    )

    /** The event's theme (its lock screen's background falls back to the navigation bar's colour). */
    private val theme = mapOf("layouts" to mapOf("navigation_bar" to mapOf("background_color" to "#336699")))

    /**
     * A var, so a test can swap in another manifest before openLockedEvent installs it; JUnit 4
     * builds a new test instance for each test method, so a swap never reaches the other tests.
     */
    private var event = locked(lock)

    /**
     * The arguments are positional: the lock map goes under the "event-lock" key and the theme map
     * further on; the settings test builds a similar event with an empty title and theme and with
     * the first of the two booleans after the time zone set to false.
     */
    private fun locked(lock: Map<String, Any>) = PrireRoEvent(
        "e1", "p1", "e1-p1", "CODE1", "key", "", false, false, false, listOf("en"), "", "", "",
        mapOf("event-lock" to lock), "https://node", "", "", mapOf("title" to "Locked conference"), emptyMap(), emptyMap(),
        emptyMap(), emptyMap(), "", theme, emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(),
        emptyMap(), emptyMap(), "Europe/Zurich", "", true, false, emptyMap(), ""
    )

    /**
     * Replaces the database content: it deletes every stored event and every account from the
     * Flow's current list, then inserts the given events; called with no arguments it leaves both
     * empty, which is how clear() uses it.
     */
    private fun installed(vararg events: PrireRoEvent) = runBlocking {
        val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
        dao.getAllEvents().forEach { dao.deleteEvent(it) }
        dao.accounts().first().forEach { dao.deleteAccount(it) }
        events.forEach { dao.insertEvent(it) }
    }

    /**
     * Runs after each test, so the next one starts with no events or accounts, no selected event
     * and a theme built on an empty JSON node.
     */
    @After
    fun clear() {
        installed()
        CurrentEventProvider.getInstance().clear()
        ThemeHelper.getInstance().eventTheme = EventTheme(MissingNode.getInstance(), false)
    }

    /**
     * Pumps the main looper and sleeps 10 ms per round, checking done after each round; rounds++
     * compares before it counts, so it stops at the first true or after most + 1 rounds and then
     * returns without failing, leaving the caller's assert to report it. With done = { false } it
     * is a fixed wait: idleUntil(20) { false } runs 21 rounds, about 210 ms.
     */
    private fun idleUntil(most: Int = 1000, done: () -> Boolean) {
        var rounds = 0
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!done() && rounds++ < most)
    }

    /** The app opens the active locked event (code 1234 stored); its lock screen is shown over the home. */
    private fun openLockedEvent(settings: LockSettings = LockSettings("1234")): Pair<NavHostFragment, View> {
        installed(event)
        CurrentEventProvider.getInstance().selectEvent(event) {}
        EventLockHelper.saveLockData(settings)
        AppLockManager.getInstance().load()
        // The activity must not be built while AppLockManager's startup is still in progress, so
        // the test waits for that first.
        idleUntil { !AppLockManager.isStartupInProgress() }
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The lock dialog may be added after setup() returns, so the test waits for its tag; the
        // destination under it stays the home screen.
        idleUntil { host.childFragmentManager.findFragmentByTag("event_lock_fragment") != null }
        assertEquals(R.id.fragment_home, host.navController.currentDestination?.id)
        return host to (host.childFragmentManager.findFragmentByTag("event_lock_fragment") as DialogFragment).requireView()
    }

    @Test
    fun aLockedEventOpensBehindItsLockScreenWhichTakesOnlyTheStoredCode() {
        val (host, screen) = openLockedEvent()
        val password = screen.findViewById<EditText>(R.id.password)

        // A wrong code sets the error on the password layout and leaves the dialog open; the fixed
        // 21-round wait lets any posted check finish before the assert.
        password.setText("0000")
        screen.findViewById<View>(R.id.ok_button).performClick()
        idleUntil(20) { false }
        assertEquals("event_lock.error.password_wrong", screen.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error)

        // The stored code closes the dialog, which the test awaits by its tag disappearing.
        password.setText("1234")
        screen.findViewById<View>(R.id.ok_button).performClick()
        idleUntil { host.childFragmentManager.findFragmentByTag("event_lock_fragment") == null }
        assertNull(host.childFragmentManager.findFragmentByTag("event_lock_fragment"))

        // The lock screen shown again puts away the keyboard of the field in focus (which Robolectric's activity holds).
        val activity = host.requireActivity()
        // The field is added to the content view and made the current focus so the soft keyboard
        // can be shown on it; calling showLock with SHOW_LOCK afterwards must hide that keyboard.
        val field = EditText(activity).also { activity.addContentView(it, ViewGroup.LayoutParams(100, 100)) }
        shadowOf(activity).setCurrentFocus(field)
        val keyboard = activity.getSystemService(InputMethodManager::class.java)
        keyboard.showSoftInput(field, 0)
        EventLockHelper.showLock(LockCommand.SHOW_LOCK, host.childFragmentManager)
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }

    @Test
    fun theLastWrongCodeRemovesTheEventAndOpensTheEventList() {
        val (host, screen) = openLockedEvent()
        // Three wrong codes match max_failed_attempts in the lock map; after the third, the event
        // is deleted, its stored code is cleared and the event list opens.
        repeat(3) {
            screen.findViewById<EditText>(R.id.password).setText("0000")
            screen.findViewById<View>(R.id.ok_button).performClick()
            idleUntil(20) { false }
        }
        idleUntil { host.navController.currentDestination?.id == R.id.fragment_event_list }
        assertEquals(R.id.fragment_event_list, host.navController.currentDestination?.id)
        assertNull(EventLockHelper.loadLockData())
        assertEquals(emptyList<PrireRoEvent>(), runBlocking { PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao().getAllEvents() })

        // The event joined and locked again starts with all its attempts: one wrong code is only refused.
        val (_, again) = openLockedEvent()
        // openLockedEvent installs the event again and saves the code again; one wrong code now
        // only sets the error, and the event is still the single one stored.
        again.findViewById<EditText>(R.id.password).setText("0000")
        again.findViewById<View>(R.id.ok_button).performClick()
        idleUntil(20) { false }
        assertEquals("event_lock.error.password_wrong", again.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error)
        assertEquals(1, runBlocking { PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao().getAllEvents() }.size)
    }

    @Test
    fun theLockScreensEventListItemLeavesTheEventForTheEventList() {
        val (host, screen) = openLockedEvent()
        // Fires the lock toolbar's events-list menu item the way a tap on it would.
        screen.findViewById<Toolbar>(R.id.header_layout).menu.performIdentifierAction(R.id.events_list_menu, 0)
        idleUntil { host.navController.currentDestination?.id == R.id.fragment_event_list }
        assertEquals(R.id.fragment_event_list, host.navController.currentDestination?.id)
        assertNull(host.childFragmentManager.findFragmentByTag("event_lock_fragment"))
        // The list knows it came from the lock (its back press clears the event's navigation first)
        assertTrue(host.navController.currentBackStackEntry!!.arguments!!.getBoolean("openEventListFromEventLock"))
    }

    @Test
    fun theCodeChangedInTheSettingsIsStoredOnceTheAppLockIsOff() {
        // Same ids and lock as the locked event but with no title or theme and the other flag
        // value; it is installed before the activity starts and selected only after the event list
        // shows, so the test waits for the list rather than for a lock screen.
        val inactive = PrireRoEvent(
            "e1", "p1", "e1-p1", "CODE1", "key", "", false, false, false, listOf("en"), "", "", "",
            mapOf("event-lock" to lock), "https://node", "", "", emptyMap(), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(),
            emptyMap(), emptyMap(), "Europe/Zurich", "", false, false, emptyMap(), ""
        )
        installed(inactive)
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { host.navController.currentDestination?.id == R.id.fragment_event_list }
        CurrentEventProvider.getInstance().selectEvent(inactive) {}
        EventLockHelper.saveLockData(LockSettings("1234"))
        // Navigates to the settings, waits until SettingsFragment is the primary navigation
        // fragment, clicks its EditLockCodePreference and waits until the "event_lock_settings"
        // dialog is showing.
        fun openDialog(): AlertDialog {
            host.navController.navigate(R.id.to_fragment_settigns)
            idleUntil { host.childFragmentManager.primaryNavigationFragment is SettingsFragment }
            val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment
            settings.findPreference<EditLockCodePreference>("")!!.performClick()
            idleUntil { (host.childFragmentManager.findFragmentByTag("event_lock_settings") as DialogFragment?)?.dialog?.isShowing == true }
            return (host.childFragmentManager.findFragmentByTag("event_lock_settings") as DialogFragment).dialog as AlertDialog
        }
        // The bundled app lock is on: the dialog says so and takes no code.
        openDialog().apply {
            // With the app lock on, the old-code field is hidden and the positive button only
            // closes the dialog, so the stored code stays 1234.
            assertEquals(View.GONE, findViewById<View>(R.id.oldPasswordTextInputLayout)!!.visibility)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idleUntil { host.childFragmentManager.findFragmentByTag("event_lock_settings") == null }
        assertEquals("1234", EventLockHelper.loadLockData()!!.lockPassword)

        // readerForUpdating writes "enabled": false into the existing currentProperties object
        // rather than building a new one, which turns the app lock off for the rest of the test.
        ObjectMapperFactory.getObjectMapper().readerForUpdating(DatadogUserInfoProvider.getLockPropertiesSource().currentProperties)
            .readValue<LockProperties>("""{"enabled": false}""")
        // Leaves the settings screen, so openDialog can navigate to it again.
        host.navController.popBackStack()
        val dialog = openDialog()
        // The old code, then the new one twice; the save may finish off the main thread, so the
        // test waits until 5678 is stored.
        dialog.findViewById<EditText>(R.id.oldPasswordTextInputEditText)!!.setText("1234")
        dialog.findViewById<EditText>(R.id.newPasswordTextInputEditText)!!.setText("5678")
        dialog.findViewById<EditText>(R.id.newPasswordConfirmTextInputEditText)!!.setText("5678")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { EventLockHelper.loadLockData()?.lockPassword == "5678" }
        assertEquals("5678", EventLockHelper.loadLockData()!!.lockPassword)
    }

    @Test
    fun aRecognizedFingerprintOpensTheEvent() {
        // The event is rebuilt with fingerprint on before openLockedEvent installs it, and the
        // stored settings also set useFingerprint.
        event = locked(lock + ("fingerprint" to true))
        // Robolectric's shadow reports hardware and one enrolled fingerprint; the test then waits
        // for the fingerprint dialog in the lock screen's own child fragment manager.
        val fingerprints = Shadow.extract<ShadowFingerprintManager>(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager::class.java))
        fingerprints.setIsHardwareDetected(true)
        fingerprints.setDefaultFingerprints(1)
        val (host, _) = openLockedEvent(LockSettings("1234").apply { useFingerprint = true })
        val lockScreen = host.childFragmentManager.findFragmentByTag("event_lock_fragment")!!
        idleUntil { lockScreen.childFragmentManager.findFragmentByTag("fingerprint_dialog") != null }

        // The shadow delivers success to the pending authentication, and the lock dialog is
        // expected to close.
        fingerprints.authenticationSucceeds()
        idleUntil { host.childFragmentManager.findFragmentByTag("event_lock_fragment") == null }
        assertNull(host.childFragmentManager.findFragmentByTag("event_lock_fragment"))
    }
}
