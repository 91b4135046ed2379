package o

import android.os.Bundle

/** The password recovery page: an account's e-mail, to which the server mails a reset link. */
interface RecoverPasswordContract {

    interface View : ActivationViews.ActivationScreen {
        fun setEmailInputValue(email: String)

        fun displayEmailInputHint(emailInputHint: String)

        fun getEmailInputValue(): String

        fun showErrorOnEmailInputField(errorMessage: String)

        /** The mail page, with the texts of the reset mail sent. */
        fun showRecoverSuccess(bundle: Bundle)
    }

    interface Presenter {
        fun onViewCreated()

        fun onTextChanged(updateText: String)

        fun onButtonClicked()

        fun onPasswordResetFailed()

        fun onPasswordResetSucceeded()
    }
}
