package app

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement
import o.ActivationViews

/** The sign-up page (an account's password for a new e-mail): its view and presenter, as SignUpPresenter and its page use them. */
interface SignUpContract {

    interface View : ActivationViews.BaseView, ActivationViews.PasswordView {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        fun showNoticesHtml(html: String)

        fun showErrorDialog(title: String, text: String, buttonText: String)

        fun showActivationSuccess(bundle: Bundle)
    }

    interface Presenter {
        fun setUpView()

        fun onFormChanged()

        fun onSubmit()

        fun onPasswordChanged(s: String)

        fun onPasswordConfirmationChanged(s: String)

        fun onLegalConsentChanged(integer: Int?)
    }
}
