package o

import com.prirero.android.lock.data.LockFieldType

/**
 * The event lock's change-code screen (View: EditLockCodePreference with its EditLockCodeDialog) and its presenter
 * (Presenter: EventLockPresenter).
 */
interface EventLockContract {

    interface View {
        fun dismissDialog()
        fun enableDigitKeyboard()
        fun showError(lockFieldType: LockFieldType, errorMessage: String)
        fun clearErrors()
        fun showToast(message: String)
        fun enableAppLockAlert()
    }

    interface Presenter {
        fun changeLockCode(oldPassword: String, newPassword: String, confirmPassword: String)
    }
}
