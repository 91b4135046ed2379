/*
 * Drives the SSO activation screen: it looks up the Sso activation type once, fills the view's
 * texts and legal policies when the view is ready, and opens that type's endpoint on activation.
 */
package o

import com.prirero.android.models.ActivationInfo
import app.ActivationPresenter as BaseActivationPresenter
import app.ActivationUseCase as VersionedPackage
import app.Labels as Localization
import o.DatadogUserInfoProvider as VersionedPackageProvider

class SsoActivationPresenter private constructor(
    private val view: SsoActivationContract.View,
    versionedPackage: VersionedPackage,
) : BaseActivationPresenter(view, versionedPackage), SsoActivationContract.Presenter {
    /**
     * Public entry point; the activation use case comes from the provider rather than from the
     * caller.
     */
    constructor(view: SsoActivationContract.View) : this(
        view = view,
        versionedPackage = VersionedPackageProvider.activationUseCase()
    )

    private val activationType: ActivationInfo.ActivationType =
        findActivationType(ActivationInfo.Type.Sso.id)

    override fun onViewReady() {
        loadLegalRequirements()

        // The button starts enabled when there is nothing to accept or the type hides legals; a
        // null hideLegals counts as showing them.
        if (legalRequirements.isEmpty() || activationType.hideLegals == true) {
            view.enableButton()
        } else {
            view.addPrireRoPolicies(legalRequirements)
            view.disableButton()
        }

        view.displayTitleText(
            Localization.resolve(
                activationType.title,
                "activation.sso_login_screen.title"
            )
        )

        view.displayDescriptionText(
            Localization.resolve(
                activationType.text,
                "activation.sso_login_screen.text"
            )
        )

        view.displayButtonText(
            Localization.resolve(
                activationType.activationButtonTitle,
                "activation.sso_login_screen.activation_button_title"
            )
        )

        // Notices are shown only when the HTML is present and non-empty, formatted with the
        // activation info's i18n data.
        activationType.noticesHtml
            ?.takeIf(String::isNotEmpty)
            ?.let {
                val info = activationInfo
                view.showNoticesHtml(localizer.formatHtml(it, info.i18n))
            }
    }

    override fun updateButtonState() {
        if (isFormComplete()) view.enableButton() else view.disableButton()
    }

    /**
     * The policy check step runs before the activation URL is opened.
     */
    override fun onActivateClicked() {
        doWhenPrireRoPolicyChecked()
        view.openActivationUrl(activationType.endpoint)
    }
}
