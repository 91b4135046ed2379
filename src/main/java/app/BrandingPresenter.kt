/*
 * Drives the branding step of activation. It clears any stored brand, fills the view's texts from
 * translation keys, and enables the continue button only for non-blank input. It validates the
 * entered brand before continuing activation. The activation callbacks then restore the button,
 * and success leads to either a page list or the single page.
 */
package app

import com.prirero.android.models.ActivationInfo
import o.DatadogUserInfoProvider as ServiceLocator

class BrandingPresenter private constructor(
    val view: BrandingContract.View,
    peripheryUseCase: ActivationUseCase,
) : ActivationPresenter(view, peripheryUseCase), BrandingContract.Presenter {
    /**
     * Resolved once at construction from the SSO type's id; its continueLabel sets the button
     * text.
     */
    private val activationType = findActivationType(ActivationInfo.Type.Sso.id)

    /**
     * Used when no use case is passed in; ServiceLocator provides one.
     */
    constructor(view: BrandingContract.View) : this(view, ServiceLocator.activationUseCase())

    override fun start() {
        // Clears any earlier brand, so a value is stored again only after validation succeeds.
        useCase.setBrand("")

        with(view) {
            displayImage()
            displayBrandingInputHint(getString("rebranding.rebranding_labels.rebrand_placeholder"))
            displayBrandingDescription(getString("rebranding.rebranding_labels.rebrand_subtitle"))
            // Falls back to the generic continue key when the SSO type has no label of its own.
            displayButtonText(getString(activationType.continueLabel ?: "instantiation.continue_button_title"))
            hideProgressBar()
            // The button stays disabled until onInputChanged sees non-blank text.
            disableButton()
        }
    }

    override fun onInputChanged(text: String) {
        if (text.isNotBlank()) view.enableButton() else view.disableButton()
    }

    override fun confirmBrand() {
        view.hideButton()
        view.showProgressBar()
        val brand = view.getBrandingInputValue()
        useCase.validateBrand(brand, object : ActivationUseCase.Callback {
            override fun onSuccess() {
                // The brand is stored only once the use case has accepted it.
                useCase.setBrand(brand)
                continueActivation()
            }

            // Brings the button back so the user can correct the brand and retry.
            override fun onFailure() {
                view.hideProgressBar()
                view.showButton()

                view.showToastMessage(translator.translate("rebranding.brand_error_text"))
            }
        })
    }

    override fun onSubmit() {
        if (isInputValid()) {
            view.hideButton()
            view.showProgressBar()
            submitBranding()
        } else {
            showInvalidInput()
        }
    }

    override fun onActivationCancelled() {
        view.hideProgressBar()
        view.showButton()
        // Cancellation and errors leave the button disabled until the input changes again.
        view.disableButton()
    }

    override fun onActivationSuccess() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        showNextPage()
    }

    override fun onActivationError(error: String?) {
        error?.let { view.showToastMessage(it) }
        view.hideProgressBar()
        view.showButton()
        view.disableButton()
    }

    override fun onActivationComplete() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        showNextPage()
    }

    private fun showNextPage() {
        // With two or more pages the user picks from a list; otherwise the single page opens at
        // index 0.
        if (ActivationPresenter.activationInfo.pages.size > 1) {
            view.showActivationListPageFragment()
        } else {
            openPage(ActivationPresenter.activationInfo.pages[0].type, 0)
        }
    }
}
