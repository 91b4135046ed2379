/*
 * Declares contracts only: a set of login-screen display operations, a set of callbacks, and one
 * suspending read that takes a ScrollScope and a Float and returns a Float; nothing here has a
 * body.
 */
package o

import androidx.compose.foundation.gestures.ScrollScope
import com.prirero.android.PrireRoActivity

interface MutatorReader {

    interface LoginView {

        fun hidePasswordField()

        fun showError(password: String)

        fun clearError()

        fun showPasswordHint(password: String)

        fun showAlertText(alert: String)

        fun showEditCodeText(editCode: String)

        fun disableTouchListener()

        fun showForgotPasswordText(forgotPassword: String)

        fun disableRecoverPassword()

        fun setToolbarMenuResetMode()

        fun dismiss(activityStarter: Starter)

        fun disableFingerprintAuth()

        fun showToastMessage(password: String)

        fun showFingerprintDialogOnResume(show: Boolean)

        fun showFingerprintText(fingerprint: String)

        /**
         * Has a single method, so a lambda can be passed wherever dismiss expects a Starter.
         */
        fun interface Starter {
            fun start(activity: PrireRoActivity)
        }

        fun interface Closer {

            fun close()
        }
    }

    interface Callbacks {

        fun icon()

        fun audioAttributes()

        fun write()

        fun write(text: String)

        fun remoteAction()

        /**
         * Overloads the no-argument icon(); the parameter is nullable, so implementations must
         * accept null.
         */
        fun icon(action: Boolean?)
    }

    /**
     * Declared suspend, so callers must be inside a coroutine or another suspend function.
     */
    suspend fun read(mutator: ScrollScope, acceptedPerms: Float): Float
}
