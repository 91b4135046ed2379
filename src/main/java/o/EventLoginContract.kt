package o

/** The event login page (an e-mail and the event's password): the view is Sampler.LoginView, its inputs read as text. */
interface EventLoginContract {

    interface View : Sampler.LoginView {
        override fun getEmailInputValue(): String

        override fun getPasswordInputValue(): String
    }

    interface Presenter {
        fun showScreen()

        fun refreshButtonState()

        fun onLoginClicked()

        fun onEmailSubmitted(email: String)

        fun onLoginFailed()

        fun onPasswordChanged(password: String)

        fun onEmailChanged(email: String)
    }
}
