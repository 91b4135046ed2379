package app

import com.prirero.android.legalrequirements.data.LegalRequirement
import o.ActivationViews

/** The account login page (e-mail first): its view and presenter, as AccountLoginPresenter and its page use them. */
interface AccountLoginContract {

    interface View : ActivationViews.BaseView {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        fun displayEmailInputHint(emailInputHint: String)

        fun showNoticesHtml(html: String)

        fun getEmailInputValue(): String

        fun showErrorOnEmailInputField(errorMessage: String)

        /** The e-mail has an account: its password page follows. */
        fun showExistingAccount(email: String)

        /** The e-mail has no account yet: the sign-up page follows. */
        fun showNewAccount(email: String)
    }

    interface Presenter {
        fun bindInitialState()

        fun onEmailChanged()

        fun onContinueClicked()

        fun showIdleState()

        fun onEmailTextChanged(changedText: String)
    }
}
