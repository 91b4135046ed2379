package o

import app.ActivationContract

/** The e-mail login's form page: the fields an e-mail login answer asks for, sent on with the mailed PIN's token. */
interface EmailActivationContract {

    interface View : ActivationContract.View

    interface Presenter {
        fun loadForm()

        fun onContinueClicked()

        fun onInputChanged()
    }
}
