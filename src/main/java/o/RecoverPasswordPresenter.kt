/*
 * Runs the recover-password screen that sends a reset email. The view starts with the given email
 * filled in. Typing enables the button only for non-blank text. A click checks that the device is
 * online and that the input is a valid email, then calls requestPasswordReset with the activation
 * code. The failure and success callbacks restore the button; failure shows a toast, and success
 * opens a confirmation screen through a Bundle of localized texts.
 */
package o

import android.os.Bundle
import android.util.Patterns
import com.prirero.android.models.ActivationInfo
import app.ActivationPresenter as BasePresenter
import app.ActivationUseCase as PresenterContext
import common.NetworkState as NetworkUtils
import o.DatadogUserInfoProvider as AppModule

class RecoverPasswordPresenter private constructor(
    private val email: String,
    private val activationCode: String,
    private val view: RecoverPasswordContract.View,
    updateDownloadedVideos: PresenterContext
) : BasePresenter(view, updateDownloadedVideos), RecoverPasswordContract.Presenter {

    /**
     * Public entry point that gets the use case from AppModule.activationUseCase(), so callers
     * pass only the email, the code and the view.
     */
    constructor(
        email: String,
        activationCode: String,
        view: RecoverPasswordContract.View
    ) : this(
        email,
        activationCode,
        view,
        AppModule.activationUseCase()
    )

    /**
     * Resolved once at construction; its non-null label keys replace the default keys used below.
     */
    private val activationType = findActivationType(ActivationInfo.Type.AccountLogin.id)

    override fun onViewCreated() {

        view.run {
            hideProgressBar()
            showButton()
            // Enabled even if the prefilled email is blank; onTextChanged adjusts it only after
            // the user edits the field.
            enableButton()
            setEmailInputValue(email)
            displayTitleText(localize("account.account_reset_password.title"))
            displayDescriptionText(localize("account.account_reset_password.subtitle"))
            displayEmailInputHint(localize("activation.account_login_screen.email_placeholder"))
            displayButtonText(localize(activationType.continueLabel ?: "instantiation.continue_button_title"))
        }

    }

    override fun onTextChanged(updateText: String) {
        // Only checks for blank text; the email format is checked on click.
        if (updateText.isNotBlank()) view.enableButton() else view.disableButton()

    }

    override fun onButtonClicked() {
        // The offline case is checked first, so an invalid email shows no field error while there
        // is no connection.
        if (NetworkUtils.isOnline()) {
            val isValid = Patterns.EMAIL_ADDRESS.matcher(view.getEmailInputValue()).matches()

            if (isValid) {
                view.hideButton()
                view.showProgressBar()

                // Reads the input field again, so the request uses whatever the user typed, not
                // the constructor's email.
                requestPasswordReset(view.getEmailInputValue(), activationCode)
            } else {
                view.showErrorOnEmailInputField(localize("account.email.invalid"))
            }
        } else {

            view.showNoInternetDialog()
        }
    }


    override fun onPasswordResetFailed() {

        view.run {
            hideProgressBar()
            showButton()
            // The toast text is a fixed English string and is not passed through localize.
            showToastMessage("Error, check your email and try again :(")
        }

    }

    override fun onPasswordResetSucceeded() {

        view.run {
            hideProgressBar()
            showButton()

            // Each text uses the activationType key when it is set and a default key otherwise,
            // and both go through localize.
            val bundle =
                Bundle().apply {
                    putString("title", localize(activationType.passwordResetConfirmationTitle ?: "activation.account_login_screen.password_reset.confirmation_title"))
                    putString("message", localize(activationType.passwordResetConfirmationText ?: "activation.account_login_screen.password_reset.confirmation_text"))
                    putString("user_email", email)
                    putString("button_text", localize(activationType.passwordResetConfirmationOpenEmailButton ?: "activation.account_login_screen.password_reset.confirmation_open_email_button"))
                    putString("question_text", localize(activationType.passwordResetConfirmationSecondaryText ?: "activation.account_login_screen.password_reset.confirmation_secondary_text"))
                    putString("resend_text", localize(activationType.passwordResetConfirmationSecondaryButtonTitle ?: "activation.account_login_screen.password_reset.confirmation_secondary_button_title"))
                    putBoolean("is_recover_password", true)
                }

            showRecoverSuccess(bundle)
        }

    }
}
