package o

import com.prirero.android.legalrequirements.data.LegalRequirement

/** The SSO activation page: its view and presenter, as o.SsoActivationPresenter and its page use them. */
interface SsoActivationContract {

    interface View : ActivationViews.BaseView {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        fun showNoticesHtml(html: String)

        /** Opens the page's SSO endpoint, where the sign-in ends in the app's activation link. */
        fun openActivationUrl(url: String?)
    }

    interface Presenter {
        fun onViewReady()

        fun updateButtonState()

        fun onActivateClicked()
    }
}
