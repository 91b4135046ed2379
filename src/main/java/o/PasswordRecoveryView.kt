/*
 * Contract for the password recovery screen: the view exposes the email field, preview binding and
 * enable state, Events reports dismissal and email submission, and Display shows forgot-password
 * text, hints, input errors and the recover-password fragment.
 */
package o

import android.util.Size
import androidx.camera.core.impl.SessionConfig

interface PasswordRecoveryView {

    val emailField: EmailField

    fun bindPreview(contentSize: Size, previewListener: SessionConfig.RemoteActionCompatParcelizer)

    fun setForgotPasswordEnabled(enabled: Boolean)

    fun isEmailValid(emailField: EmailField): Boolean

    interface Events : ActivationViews.View {

        fun onDismissed()

        fun onEmailSubmitted()
    }

    interface Display: ActivationViews.Callbacks {

        fun displayForgotPasswordText(forgotPasswordText: String)

        fun showForgotPasswordText()

        fun hideForgotPasswordText()

        fun showErrorOnPasswordInputField(errorMessage: String?)

        fun showRecoverPasswordFragment(email: String)

        /**
         * Current contents of the password input; nullable, so callers must handle a missing
         * value.
         */
        val passwordInputValue: String?

        fun displayPasswordInputHint(passwordInputHint: String)
    }
}
