package o

import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.data.LockFieldType

/**
 * The contracts of the lock screens: the app lock's screen (View) and its presenter (Presenter,
 * AppLockPresenter), the event lock's screen (LockScreen) and controller (LockController,
 * LockPresenter), and the set-password screen (LockView) with its validator (Validator,
 * PasswordLockValidator).
 */
interface LockContract {

    interface View {
        /** Runs once the lock screen is gone, with the activity it covered. */
        fun interface DismissCallback {
            fun onDismiss(activity: PrireRoActivity)
        }

        fun interface AnimationCallback {
            fun onAnimationFinished()
        }

        fun dismiss(callback: DismissCallback)
        fun showError(errorMessage: String)
        fun clearError()
        fun showFingerprintDialogOnResume(showDialogOnResume: Boolean)
        fun disableFingerprintAuth()
        fun disableRecoverPassword()
        fun showToastMessage(message: String)
        fun showAlertText(text: String)
        fun showForgotPasswordText(text: String)
        fun showFingerprintText(text: String)
        fun showPasswordHint(text: String)
        fun showEditCodeText(text: String)
        fun hidePasswordField()
        fun disableTouchListener()
        fun setToolbarMenuResetMode()
    }

    interface Presenter {
        fun loadLockProperties()
        fun onFingerprintResume()
        fun onForgotPassword()
        fun onForcedRecovery(forced: Boolean)
        fun onPasswordEntered(password: String)
        fun onStart()
    }

    interface LockScreen {
        fun showFingerprintDialogOnResume(showDialogOnResume: Boolean)
        fun disableFingerprintAuth()
        fun hideView()
        fun showEventList()
        fun showError(message: String)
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
