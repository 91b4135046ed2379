/*
 * Drives EventLockPresenter.changeLockCode against the EventLockHelper store, with 1234 saved as
 * the current code. Each call the presenter makes on a fake dialog is recorded as a string. The
 * presenter helper selects an event in CurrentEventProvider, saves the old code, and only then
 * builds the presenter, so the event's lock properties (or none) are in place when the presenter
 * is created. The provider is cleared after each test so no selected event carries into the next
 * one.
 */
package o

import app.EventLockHelper
import app.LockSettings
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockFieldType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The checks of the event lock's change-code dialog (EventLockPresenter, the presenter of the settings'
 * EditLockCodePreference): a change that fails a check shows each failing field's error and is not stored; the
 * digit keyboard is offered for PIN locks only.
 */
@RunWith(RobolectricTestRunner::class)
class OdlEventLockCodeChangeTest {

    /**
     * The event-lock map carries the given lock_type with min_length 4 and max_failed_attempts 3.
     * A null lockType gives an empty map instead, so one test can cover an event with no lock
     * properties at all.
     */
    private fun event(lockType: String?) = PrireRoEvent(
        "e1", "p1", "e1-p1", "CODE1", "key", "", false, false, false, listOf("en"), "", "", "",
        lockType?.let { mapOf("event-lock" to mapOf(
            "enabled" to true, "lock_type" to it, "title" to "", "subtitle" to "", "min_length" to 4,
            "max_failed_attempts" to 3, "expiration_time" to 0, "fingerprint" to false
        )) } ?: emptyMap(), "https://node", "", "", emptyMap(), emptyMap(), emptyMap(),
        emptyMap(), emptyMap(), "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(),
        emptyMap(), emptyMap(), "Europe/Zurich", "", false, false, emptyMap(), ""
    )

    /** The dialog's side of the contract, as the calls it gets. */
    private class Dialog : EventLockContract.View {
        // Each dialog call becomes one string, with an error's field and message joined by a
        // space, so a whole sequence of calls is compared in one assertEquals.
        val calls = mutableListOf<String>()
        override fun dismissDialog() { calls += "dismiss" }
        override fun enableDigitKeyboard() { calls += "digits" }
        override fun showError(lockFieldType: LockFieldType, errorMessage: String) { calls += "$lockFieldType $errorMessage" }
        override fun clearErrors() { calls += "clear" }
        override fun showToast(message: String) { calls += "toast $message" }
        override fun enableAppLockAlert() { calls += "app lock" }
    }

    @After
    fun clear() {
        CurrentEventProvider.getInstance().clear()
    }

    private fun presenter(lockType: String?): Pair<EventLockPresenter, Dialog> {
        // The event is selected before the presenter exists; the pin test reads the calls right
        // after construction, so the lock type is applied while the presenter is being built.
        CurrentEventProvider.getInstance().selectEvent(event(lockType)) {}
        EventLockHelper.saveLockData(LockSettings("1234"))
        val dialog = Dialog()
        return EventLockPresenter(EventLockHelper, dialog) to dialog
    }

    @Test
    fun aChangeThatFailsACheckShowsItsErrorsAndIsNotStored() {
        val (presenter, dialog) = presenter("password")
        // A password lock makes no dialog calls during construction.
        assertEquals(emptyList<String>(), dialog.calls)

        // Clears the recorded calls before each attempt and afterwards checks that the stored code
        // is still 1234, so every case below is also a rejected change.
        fun change(old: String, new: String, confirm: String): List<String> {
            dialog.calls.clear()
            presenter.changeLockCode(old, new, confirm)
            assertEquals("1234", EventLockHelper.loadLockData()!!.lockPassword)
            return dialog.calls.toList()
        }

        // A wrong old code reports only its own error after the clear; the new code is not
        // checked.
        assertEquals(listOf("clear", "OLD_PASSWORD event_lock.error.old_password_wrong"), change("0000", "5678", "5678"))
        // An empty new code fails two checks on PASSWORD: empty, and shorter than min_length 4.
        assertEquals(
            listOf("clear", "PASSWORD event_lock.error.password_empty", "PASSWORD event_lock.error.password_length"),
            change("1234", "", "")
        )
        // The mismatch of 567 against 5678 is reported on CONFIRM_PASSWORD before the length error
        // of the three-digit 567.
        assertEquals(
            listOf("clear", "CONFIRM_PASSWORD event_lock.error.password_different", "PASSWORD event_lock.error.password_length"),
            change("1234", "567", "5678")
        )
        // Reusing 1234 gives only the same-password error, because four digits already meet the
        // length rule.
        assertEquals(listOf("clear", "PASSWORD event_lock.error.same_old_password"), change("1234", "1234", "1234"))
    }

    @Test
    fun anEventWithoutLockPropertiesStoresTheChangedCode() {
        val (presenter, dialog) = presenter(null)
        presenter.changeLockCode("1234", "5678", "5678")

        // With no event-lock properties the change is stored as 5678, and the dialog is cleared,
        // dismissed and shown the saved toast, in that order.
        assertEquals("5678", EventLockHelper.loadLockData()!!.lockPassword)
        assertEquals(listOf("clear", "dismiss", "toast event_lock.message.code_saved"), dialog.calls)
    }

    @Test
    fun aPinLockOffersTheDigitKeyboard() {
        // A pin lock's only call during construction switches on the digit keyboard.
        assertEquals(listOf("digits"), presenter("pin").second.calls)
    }
}
