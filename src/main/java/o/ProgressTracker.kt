package o

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

/**
 * Bundles the lock and restart view contracts with the start, stop and update calls of the
 * progress tracker.
 */
interface ProgressTracker {
    interface LockView {
        fun showOldPasswordHint(oldPasswordHint: String)
        fun showNewPasswordHint(newPasswordHint: String)
        fun showConfirmNewPasswordHint(confirmNewPasswordHint: String)
        /**
         * An error is tied to a single field, while clearErrors takes no field.
         */
        fun showError(field: LockFieldType, error: String)
        fun clearErrors()
        fun showKeyboard(mode: LockType)
        fun showToastMessage(toastMessage: String)
        fun hide()
        fun showSubtitle(subtitle: String)
        fun showTitle(title: String)
    }

    interface RestartView {
        fun dismiss()
        fun show(title: String, buttonText: String, restartAppText: String)
    }

    fun stop()
    fun getDuration(): Long
    fun start()
    fun update(start: Long, end: Long, fraction: Float)
}
