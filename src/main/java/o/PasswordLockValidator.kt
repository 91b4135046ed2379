package o

import o.DatadogUserInfoProvider as ServiceLocator
import com.prirero.android.lock.data.LockFieldType
import app.EventLockHelper as LockPasswordStore
import app.LockSettings as LockPassword

/**
 * A validator for lock password to ensure that password is
 * not empty and it is similar with verification password etc...
 *
 * This class is responsible for operating and checking everything
 * related to the password in terms of lock feature
 *
 * @param view an instance of the [LockContract.LockView] which represents the UI var of
 * the lock screen
 *
 * @constructor Creates an instance of [PasswordLockValidator] with the provided [view]
 * */
class PasswordLockValidator(
    private val view: LockContract.LockView
) : LockContract.Validator {

    private val strings = ServiceLocator.localization()
    private val checker = LockPasswordStore

    /**
     * This function validates the given password and verification password which
     * a user must enter. It also checks that the password length is not smaller than
     * the minimum length of the event lock, and if all the validations pass and the
     * password is saved, it closes the lock screen
     *
     *
     * [password] represent the first field in the lock scheme
     *
     * [verificationPassword] represent the second field in the lock scheme
     * which should be similar to [password] field
     *
     * */
    override fun validate(password: String, verificationPassword: String) {
        val minLength = ServiceLocator.eventSession().event.eventLockProperties!!.minLength
        // error holds only the last message set; it stays empty only when every check passes, and
        // that gates saving.
        var error = ""
        // Messages from an earlier attempt are removed before this attempt's checks run.
        view.clearErrors()
        if (password.isEmpty()) {
            error = strings.translate("event_lock.error.password_empty")
            view.showError(LockFieldType.PASSWORD, error)
        }
        if (password != verificationPassword) {
            error = strings.translate("event_lock.error.password_different")
            view.showError(LockFieldType.CONFIRM_PASSWORD, error)
        }
        // With minLength above zero, an empty password fails here too, so PASSWORD gets a second
        // error. For example, with minLength 6, "abc" and "abc" fail only this check.
        if (password.length < minLength) {
            error = strings.translate(
                "event_lock.error.password_length",
                minLength
            )
            view.showError(LockFieldType.PASSWORD, error)
        }
        if (error.isEmpty()) {
            val pass = LockPassword(password)
            // The screen closes only when save reports success; on failure it stays open with no
            // message.
            if (checker.saveLockData(pass)) {
                view.showToastMessage(strings.translate("event_lock.message.code_saved"))
                view.hideView()
            }
        }
    }
}
