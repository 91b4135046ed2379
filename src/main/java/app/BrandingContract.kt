package app

import o.ActivationViews

/** The universal login page: the brand the app is to activate for, entered by the user. */
interface BrandingContract {

    interface View : ActivationViews.ActivationScreen {
        fun displayImage()

        fun displayBrandingInputHint(brandingHint: String)

        fun displayBrandingDescription(description: String)

        fun getBrandingInputValue(): String
    }

    interface Presenter {
        fun start()

        fun onInputChanged(text: String)

        /** Validates the entered brand with the server, then goes on to the brand's activation pages. */
        fun confirmBrand()

        fun onSubmit()
    }
}

/** A brand is entered. */
internal fun BrandingPresenter.isInputValid(): Boolean = view.getBrandingInputValue().isNotBlank()

internal fun BrandingPresenter.showInvalidInput() = view.disableButton()

internal fun BrandingPresenter.submitBranding() = confirmBrand()
