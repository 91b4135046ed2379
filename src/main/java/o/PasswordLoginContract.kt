package o

/**
 * The account password page (fragment_account_password): the password of an e-mail that has an account, signed in
 * with; then the account's events. o/PasswordRecoveryView.kt's `Display` names the same view (that file stays out: it
 * needs EmailField and a camera class that no file or library holds).
 */
interface PasswordLoginContract {

    interface Screen : ActivationViews.ActivationScreen {
        fun displayPasswordInputHint(passwordInputHint: String)

        fun displayForgotPasswordText(forgotPasswordText: String)

        fun showForgotPasswordText()

        fun hideForgotPasswordText()

        fun showErrorOnPasswordInputField(errorMessage: String?)

        fun showRecoverPasswordFragment(email: String)

        fun getPasswordInputValue(): String
    }

    interface Listener {
        fun updateLabels()

        fun onForgotPasswordClicked()

        fun onLoginClicked()

        fun onPasswordChanged()
    }
}
