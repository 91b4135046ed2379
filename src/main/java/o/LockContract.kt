package o

import com.prirero.android.lock.data.LockFieldType

/**
 * The contracts of the lock screens: the app lock screen's presenter (Presenter, AppLockPresenter; its screen is
 * o.MutatorReader.LoginView), the event lock's controller (LockController, LockPresenter; its screen is
 * o.VitalExecutorService.FingerprintView), and the set-password screen (LockView) with its validator (Validator,
 * PasswordLockValidator).
 */
interface LockContract {

    interface Presenter {
        fun loadLockProperties()
        fun onFingerprintResume()
        fun onForgotPassword()
        fun onForcedRecovery(forced: Boolean)
        fun onPasswordEntered(password: String)
        fun onStart()
    }

    interface LockController {
        fun onFingerprintResume()
        fun onPasswordEntered(password: String)
        fun loadAttemptsLeft()
    }

    interface LockView {
        fun clearErrors()
        fun showError(field: LockFieldType, error: String)
        fun showToastMessage(message: String)
        fun hideView()
    }

    interface Validator {
        fun validate(password: String, verificationPassword: String)
    }
}
