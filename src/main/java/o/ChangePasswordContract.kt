package o

/** The reset-password page (the mailed reset link's token): a new password, typed twice. */
interface ChangePasswordContract {

    interface View : ActivationViews.ActivationScreen, ActivationViews.PasswordViews {
        /** The account login page, once the new password is saved. */
        fun showAccountLoginFragment()

        fun showErrorDialog(title: String, message: String, buttonText: String)
    }

    interface Presenter {
        fun onViewCreated()

        fun onTextChanged(updateText: String)

        fun onFieldChanged(updateText: Int?)

        fun onPasswordInputChanged()

        fun onButtonClicked()
    }
}
