/*
 * Drives the event lock's set-code screen through a real activity under Robolectric. A locked
 * event is stored and selected, the app-lock manager is loaded, and the activity is started so
 * that its nav host shows the screen tagged event_lock_fragment. Each test types a code and its
 * confirmation, presses OK, and reads back the field errors, the latest toast and the lock data
 * held by EventLockHelper. Database rows, the selected event and the event theme outlive a test,
 * so clear() resets all three after every test.
 */
package o

import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.EventLockHelper
import com.fasterxml.jackson.databind.node.MissingNode
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.lock.event.set.SetLockFragment
import com.prirero.android.models.EventTheme
import com.prirero.sisii16.R
import core.AppLockManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The event lock's set-code screen: an event that asks for a lock, with no code stored yet, opens behind
 * SetLockFragment, whose PasswordLockValidator checks the code twice entered against the event's rules
 * (not empty, both the same, at least min_length long) before it stores it and closes.
 */
@RunWith(RobolectricTestRunner::class)
class OmrEventLockCodeTest {

    /**
     * The event-lock map asks for a password lock with min_length 4, so a 3-character code fails
     * the length rule and 4 characters pass. These tests check none of the other fields.
     */
    private val event = PrireRoEvent(
        "e1", "p1", "e1-p1", "CODE1", "key", "", false, false, false, listOf("en"), "", "", "",
        mapOf("event-lock" to mapOf("enabled" to true, "lock_type" to "password", "title" to "", "subtitle" to "",
            "min_length" to 4, "max_failed_attempts" to 3, "expiration_time" to 0, "fingerprint" to false)),
        "https://node", "", "", mapOf("title" to "Locked conference"), emptyMap(), emptyMap(),
        emptyMap(), emptyMap(), "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(),
        emptyMap(), emptyMap(), "Europe/Zurich", "", true, false, emptyMap(), ""
    )

    @After
    fun clear() {
        // The dao calls are suspend functions, so they run inside runBlocking. Every stored event
        // is deleted, not only this one, because the database instance outlives the test.
        runBlocking {
            val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
            dao.getAllEvents().forEach { dao.deleteEvent(it) }
        }
        CurrentEventProvider.getInstance().clear()
        // A theme built on a MissingNode replaces the one the locked event may have set, so the
        // next test does not start with it.
        ThemeHelper.getInstance().eventTheme = EventTheme(MissingNode.getInstance(), false)
    }

    /**
     * Idles the main looper at least once. It then repeats until done() holds or about 1000 rounds
     * of 10 ms (roughly 10 s) pass. It returns either way, so callers assert the state afterwards
     * instead of trusting the wait.
     */
    private fun idleUntil(done: () -> Boolean) {
        var rounds = 0
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!done() && rounds++ < 1000)
    }

    /** The app opens the active locked event, no code stored: the set-code screen is shown over the home. */
    private fun openSetCodeScreen(): Pair<NavHostFragment, SetLockFragment> {
        // The event is stored and selected, and the lock manager's startup is waited out, before
        // the activity is built. This way the activity starts with the locked event already
        // current.
        runBlocking { PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao().insertEvent(event) }
        CurrentEventProvider.getInstance().selectEvent(event) {}
        AppLockManager.getInstance().load()
        idleUntil { !AppLockManager.isStartupInProgress() }
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The screen appears later, so its tag is polled in the nav host's child fragments rather
        // than looked up once.
        idleUntil { host.childFragmentManager.findFragmentByTag("event_lock_fragment") != null }
        return host to host.childFragmentManager.findFragmentByTag("event_lock_fragment") as SetLockFragment
    }

    /**
     * Fills both fields and clicks OK. It then idles the main looper once so the validation's
     * result is in place for the caller's assertions.
     */
    private fun enter(screen: DialogFragment, code: String, confirmation: String) {
        val view = screen.requireView()
        view.findViewById<PasswordEditText>(R.id.password).setText(code)
        view.findViewById<PasswordEditText>(R.id.password_confirm).setText(confirmation)
        view.findViewById<android.view.View>(R.id.ok_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the errors of the code layout and the confirmation layout, in that order, with null
     * where a field shows none, so one assertion checks both.
     */
    private fun errors(screen: DialogFragment) = listOf(R.id.passwordTextInputLayout, R.id.passwordConfirmTextInputLayout)
        .map { screen.requireView().findViewById<TextInputLayout>(it).error?.toString() }

    @Test
    fun aLockedEventWithoutACodeStoresTheCodeEnteredTwice() {
        val (host, screen) = openSetCodeScreen()
        // Precondition: no code is stored before anything is entered.
        assertNull(EventLockHelper.loadLockData())

        enter(screen, "2468", "2468")
        // Success closes the screen, so the test waits for its tag to leave the nav host.
        idleUntil { host.childFragmentManager.findFragmentByTag("event_lock_fragment") == null }
        assertNull(host.childFragmentManager.findFragmentByTag("event_lock_fragment"))
        assertEquals("event_lock.message.code_saved", ShadowToast.getTextOfLatestToast())
        assertEquals("2468", EventLockHelper.loadLockData()!!.lockPassword)
    }

    /** Each failed check marks its field and stores nothing; the marks of an earlier try are cleared first. */
    @Test
    fun aCodeThatBreaksTheEventsRulesIsRefusedOnItsField() {
        val (host, screen) = openSetCodeScreen()

        enter(screen, "", "")
        // An empty code is also shorter than min_length: the length message is the one left on the field.
        assertEquals(listOf("event_lock.error.password_length", null), errors(screen))

        // Both codes are 4 long, so only the mismatch rule fails. The error moves to the
        // confirmation field, and the first field's earlier length error is gone.
        enter(screen, "1234", "1243")
        assertEquals(listOf(null, "event_lock.error.password_different"), errors(screen))

        // The codes match but are 3 long, below min_length 4. The length error returns to the
        // first field and the mismatch mark is cleared.
        enter(screen, "123", "123")
        assertEquals(listOf("event_lock.error.password_length", null), errors(screen))

        // After three refused tries nothing is stored, and the set-code screen is still the one
        // shown.
        assertNull(EventLockHelper.loadLockData())
        assertTrue(host.childFragmentManager.findFragmentByTag("event_lock_fragment") is SetLockFragment)
    }
}
