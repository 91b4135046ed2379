/*
 * Runs the screen for changing an event lock code. At construction it sets up the view from the
 * app lock state and the current event's lock type. changeLockCode then checks the old, new and
 * confirmation codes against the stored code and the event's minimum length. It reports every
 * failed check to the view and saves only when all checks pass.
 */
package o

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import app.EventLockHelper as EventLockStore
import app.LockSettings as PasswordWrapper
import core.AppLockManager as TimeProvider
import o.DatadogUserInfoProvider as ServiceRegistry
import o.TranslationProvider as StringsProvider

class EventLockPresenter constructor(
    private val lockStore: EventLockStore,
    private val view: EventLockContract.View
) : EventLockContract.Presenter {

    private val timeProvider: TimeProvider = TimeProvider.getInstance()

    private val strings: StringsProvider = ServiceRegistry.localization()

    /**
     * Runs once per presenter. It shows the app lock alert when the lock is active and switches to
     * the digit keyboard only for a PIN event lock.
     */
    init {
        if (timeProvider.isLockActive()) {
            view.enableAppLockAlert()
        }
        val event = ServiceRegistry.eventSession().event
        val lock = event.eventLockProperties
        if (lock != null && LockType.fromValue(lock.getLockType()) === LockType.PIN) {
            view.enableDigitKeyboard()
        }
    }

    override fun changeLockCode(oldPassword: String, newPassword: String, confirmPassword: String) {
        val event = ServiceRegistry.eventSession().event
        // Holds the text of the last failed check, and the code is saved only if it is still empty
        // at the end.
        var newError = ""

        val lockSettings = event.eventLockProperties
        // With no stored lock data this is null, so the old-password check below always fails.
        val lockPassword = EventLockStore.loadLockData()?.lockPassword
        // Without event lock settings the minimum is 0 and the length check can never fail.
        val requiredLength = lockSettings?.getMinLength() ?: 0

        view.clearErrors()

        // Every check runs even after an earlier one fails, so one call can report several errors,
        // some on the same PASSWORD field. Example: stored code matches, minimum 4, new and
        // confirm both "12" gives only the length error, and nothing is saved.
        if (lockPassword != oldPassword) {
            newError = strings.translate("event_lock.error.old_password_wrong")
            view.showError(LockFieldType.OLD_PASSWORD, newError)
        }

        if (newPassword.isEmpty()) {
            newError = strings.translate("event_lock.error.password_empty")
            view.showError(LockFieldType.PASSWORD, newError)
        }

        if (newPassword != confirmPassword) {
            newError = strings.translate("event_lock.error.password_different")
            view.showError(LockFieldType.CONFIRM_PASSWORD, newError)
        }

        if (newPassword.length < requiredLength) {
            newError = strings.translate("event_lock.error.password_length", requiredLength)
            view.showError(LockFieldType.PASSWORD, newError)
        }

        if (newPassword == oldPassword) {
            newError = strings.translate("event_lock.error.same_old_password")
            view.showError(LockFieldType.PASSWORD, newError)
        }

        if (newError.isEmpty()) {
            val saved = EventLockStore.saveLockData(PasswordWrapper(newPassword))
            if (saved) {
                view.dismissDialog()
                view.showToast(strings.translate("event_lock.message.code_saved"))
            } else {
                view.showToast("ERROR!")
            }
        }
    }
}
