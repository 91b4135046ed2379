package o

import androidx.compose.foundation.MutatePriority
import common.AppLogger
import com.datadog.android.rum.RumResourceKind
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

/**
 * Contract for a lock view, progress reporting and key-value storage; implementations supply the
 * behaviour.
 */
interface RumFeature {
    interface LockView {
        interface ActionListener {
            fun onAction()
        }

        interface DismissListener {
            fun onDismiss()
        }

        fun dismiss(listener: DismissListener)
        fun showKeyboard(type: LockType)
        fun showToastMessage(message: String)
        fun showTitleText(text: String)
        fun showSubtitleText(text: String)
        fun showPasswordHint(hint: String)
        fun showPasswordConfirmHint(hint: String)
        /**
         * Errors are tied to one field type; clearErrors drops all of them.
         */
        fun showError(type: LockFieldType, message: String)
        fun clearErrors()
    }

    /** The app lock's code-setting presenter (o.LockPresenter's second constructor); its screen is a [LockView]. */
    interface Presenter {
        fun start()
        fun submit(password: String, passwordConfirm: String)
    }

    interface Callbacks {
        /** A listener that a lock view's dismissal tells (o.StartupTimeListener): the dismissal is its event. */
        interface Listener : LockView.DismissListener {
            fun onEvent()

            override fun onDismiss() = onEvent()
        }
    }

    /** The feature's error report (o.ErrorLogLambda hands a throwable's message here). */
    companion object {
        fun onError(message: String?) = AppLogger.e("Error $message")
    }

    fun setProgress(progress: Float)

    /**
     * The block runs with RumResourceKind.Companion as its receiver.
     */
    suspend fun mutate(
            priority: MutatePriority,
            block: suspend RumResourceKind.Companion.() -> Unit
    )

    interface Storage {
        fun put(key: String, value: String)
        fun reset()
    }
}
