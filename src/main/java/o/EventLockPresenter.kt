package o

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

class EventLockPresenter constructor(
    private val lockStore: EventLockStore,
    private val view: EventLockContract.View
) : EventLockContract.Presenter {

    private val timeProvider: TimeProvider = TimeProvider.getInstance()

    private val strings: StringsProvider = ServiceRegistry.stringsProvider()

    init {
        // Any values already entered are cleared after the inactivity threshold since app start is
        // exceeded.
        if (timeProvider.isInactivitySinceAppStartHigherThanMinutes()) {
            view.clearFields()
        }
        val event = ServiceRegistry.eventProvider().event
        val lock = event.getEventLockProperties()
        // The disable option is offered only for PIN locks. It is not offered when the event has
        // no lock properties.
        if (lock != null && LockType.fromValue(lock.lockType) === LockType.PIN) {
            view.showDisableLockOption()
        }
    }

    override fun onChangePassword(oldPassword: String, newPassword: String, confirmPassword: String) {
        val event = ServiceRegistry.eventProvider().event
        // Holds the message of the last failed check. It stays empty only if every check passes.
        // No check returns early, so each failing field gets its error.
        var newError = ""

        val lockSettings = event.getEventLockProperties()
        val lockPassword = EventLockStore.currentUnlockedLock().lockPassword
        val requiredLength = lockSettings.getMinLength()

        // Errors from the previous attempt are cleared first, so only this attempt's errors
        // remain.
        view.clearErrors()

        if (lockPassword != oldPassword) {
            newError = strings.getString("event_lock.error.old_password_wrong")
            view.showFieldError(LockFieldType.OLD_PASSWORD, newError)
        }

        if (newPassword.isEmpty()) {
            newError = strings.getString("event_lock.error.password_empty")
            view.showFieldError(LockFieldType.PASSWORD, newError)
        }

        if (newPassword != confirmPassword) {
            newError = strings.getString("event_lock.error.password_different")
            view.showFieldError(LockFieldType.CONFIRM_PASSWORD, newError)
        }

        // The length is counted in characters. For example, with a minimum of 4, "123" fails.
        if (newPassword.length < requiredLength) {
            newError = strings.formatString("event_lock.error.password_length", requiredLength)
            view.showFieldError(LockFieldType.PASSWORD, newError)
        }

        if (newPassword == oldPassword) {
            newError = strings.getString("event_lock.error.same_old_password")
            view.showFieldError(LockFieldType.PASSWORD, newError)
        }

        // The password is saved only when no check failed.
        if (newError.isEmpty()) {
            val saved = EventLockStore.savePassword(PasswordWrapper(newPassword))
            if (saved) {
                view.onPasswordSaved()
                view.showMessage(strings.getString("event_lock.message.code_saved"))
            } else {
                view.showMessage("ERROR!")
            }
        }
    }
}
