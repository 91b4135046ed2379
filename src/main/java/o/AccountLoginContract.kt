package o

import android.os.Bundle

/** The account login landing: its view and presenter, as o.AccountLoginPresenter and its page use them. */
interface AccountLoginContract {

    interface View : ActivationViews.BaseView {
        fun displayLoginManuallyText(text: String)

        /** The e-mail (magic link) login, with the texts of the account login. */
        fun showActivationEmailFragment(args: Bundle)

        /** The account login by e-mail and password. */
        fun showActivationAccountLoginFragment()
    }

    interface Callbacks {
        fun showTexts()

        fun onEmailLoginClicked()

        fun onManualLoginClicked()
    }
}
