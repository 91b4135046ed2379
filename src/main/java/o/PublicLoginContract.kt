package o

import app.ActivationContract

/** The public login page: a form of the fields the activation info gives, sent to the page's endpoint. */
interface PublicLoginContract {

    interface View : ActivationContract.View

    interface Presenter {
        fun showScreen()

        fun onLoginClicked()

        fun onFormChanged()

        fun refreshButtonState()
    }
}
