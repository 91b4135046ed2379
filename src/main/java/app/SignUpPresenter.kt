/*
 * Drives an account sign-up form. setUpView fills in the labels, policies and notices from the
 * account-login activation type and leaves the button visible but disabled. Every password,
 * confirmation, consent or form change reruns validateForm, which enables the button only when the
 * confirmation matches the password and legal consent holds. onSubmit swaps the button for a
 * progress bar and observes the sign-up request with one shared observer. That observer either
 * hands a bundle to the confirmation screen or shows an error dialog, and both paths restore the
 * button and hide the progress bar.
 */
package app

import android.os.Bundle
import com.prirero.android.activation.account.DsAccountLoginSignUpResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ActivationUseCase as ActivationDependencies
import common.AppLogger
import o.ActivationViews
import androidx.lifecycle.Observer
import o.DatadogUserInfoProvider as ServiceLocator

/**
 *  Sign Up Presenter
 */
class SignUpPresenter private constructor(
    private val source: String,
    private val email: String,
    private val view: SignUpContract.View,
    dependencies: ActivationDependencies
) : ActivationPresenter(view as ActivationViews.BaseView, dependencies),
    SignUpContract.Presenter {

    /**
     * The public constructor takes its dependencies from ServiceLocator; the primary constructor
     * is private, so they are supplied only here.
     */
    constructor(
        source: String,
        email: String,
        view: SignUpContract.View
    ) : this(source, email, view, ServiceLocator.activationUseCase())

    /**
     * Read once at construction with the AccountLogin id; the labels, the consent requirement and
     * the notices all come from this object.
     */
    private val activationType = findActivationType(ActivationInfo.Type.AccountLogin.id)

    //Account api view Listener
    private val signUpObserver: Observer<NetworkResult<*>> by lazy {
        // The lazy delegate builds this once, so every submit registers the same observer
        // instance. Success with ok leads to confirmation; Success without ok, or any Error, shows
        // the auth error. Loading only logs.
        Observer<NetworkResult<*>> {
            when (it) {
                is NetworkResult.Success<*> -> {
                    // The payload is cast unchecked, so a Success carrying another type throws
                    // ClassCastException here.
                    val response = it.data as DsAccountLoginSignUpResponse
                    if (response.ok) {
                        showSignUpConfirmation(this)
                    } else {
                        showAuthError(this)
                    }
                }

                is NetworkResult.Error -> {
                    AppLogger.logError(it.exception)
                    showAuthError(this)
                }

                is NetworkResult.Loading -> AppLogger.logDebug("account sing up...")
            }
        }
    }

    override fun setUpView() {

        // validateForm counts consent as given when requireLegalConsent is not set, so policies are
        // loaded and shown only when it is set.
        if (activationType.requireLegalConsent) {
            loadLegalRequirements()
            // Only a non-empty list is passed on to the view.
            if (legalRequirements.isNotEmpty()) {
                view.addPrireRoPolicies(legalRequirements)
            }
        }

        // Each label pairs the activation type's configured value with a localization key;
        // Labels.resolve decides which text is used.
        val passwordLabel = Labels.resolve(
            activationType.passwordLabel,
            "activation.account_login_screen.password_label"
        )
        view.displayPasswordInputHint(passwordLabel)
        val confirmPasswordLabel = Labels.resolve(
            activationType.confirmPasswordLabel,
            "activation.account_login_screen.confirm_password_label"
        )
        view.displayPasswordConfirmationInputHint(confirmPasswordLabel)

        val confirmPasswordHint = Labels.resolve(
            activationType.hintPasswordKey,
            "activation.account_login_screen.hint_password_match"
        )
        view.displayPasswordConfirmNotMatch(confirmPasswordHint)

        val signUpButtonLabel = Labels.resolve(
            activationType.signUpButtonTitle,
            "activation.account_login_screen.signup_button_title"
        )
        view.displayButtonText(signUpButtonLabel)

        // Starting state: no spinner, button shown but disabled until validateForm finds the form
        // valid.
        view.hideProgressBar()
        view.showButton()
        view.disableButton()

        val noticesHtml = activationType.noticesHtml
        // Notices are shown only when set and non-empty, formatted as HTML with the activation
        // info's i18n data.
        if (!noticesHtml.isNullOrEmpty()) {
            view.showNoticesHtml(
                localizer.formatHtml(
                    noticesHtml,
                    activationInfo.i18n
                )
            )
        }
    }

    override fun onFormChanged() {
        validateForm()
    }

    override fun onSubmit() {
        // The button stays hidden and the progress bar stays visible until the observer gets a
        // Success or an Error; Loading leaves them unchanged.
        view.hideButton()
        view.showProgressBar()
        DataModelProvider.accountDataModel
            .signUp(
                email,
                view.getPasswordInputValue(),
                formValues(),
                source
            ).observe(view.getLifecycleOwner(), signUpObserver)
    }

    override fun onPasswordChanged(s: String) {
        // A blank password stops here with a length hint and is neither forwarded nor revalidated.
        if (s.isBlank()) {
            (view as ActivationViews.PasswordView)
                .displayPasswordDescription("The password must be at least 5 characters long", 2131099806)
            return
        }
        // wait briefly before forwarding the password and revalidating the form (on the main thread: it updates the
        // view, and the app scope runs on a background dispatcher)
        ServiceLocator.applicationScope.launch(Dispatchers.Main) {
            // Each call launches its own coroutine and none is cancelled here, so every non-blank
            // value is forwarded 500 ms after it arrived.
            delay(500)
            forwardPassword(s)
            validateForm()
        }
    }

    override fun onPasswordConfirmationChanged(s: String) {
        validateForm()
    }

    /**
     * check form user input field ( password , password confirm ..etc )
     * and enable the button only when the form is valid
     */
    fun validateForm() {
        // Consent counts as given when the activation type does not require it; otherwise
        // isFormComplete decides.
        val isLegalAccepted =
            !activationType.requireLegalConsent || isFormComplete()

        //validate password and password confirm
        val password = view.getPasswordInputValue()
        val passwordConfirm = view.getPasswordConfirmationInputValue()

        // A blank confirmation never matches. So with both fields empty the button stays disabled,
        // while "abc12" in both fields shows "Match".
        val isPasswordMatch = if (!passwordConfirm.isBlank() && passwordConfirm.contentEquals(password)) {
            view.displayPasswordConfirmMatch("Match")
            true
        } else {
            view.displayPasswordConfirmNotMatch("Passwords must match")
            false
        }

        // Example: consent not required and the passwords match gives true and enables the button;
        // a mismatch alone disables it.
        val isValid = isLegalAccepted and isPasswordMatch
        if (isValid) view.enableButton() else view.disableButton()
    }

    override fun onLegalConsentChanged(integer: Int?) {
        // The consent is applied first so that validateForm sees the new state.
        applyLegalConsent(integer)
        validateForm()
    }

    private fun showAuthError(presenter: SignUpPresenter) {

        view.showErrorDialog(
            title = localizer.translate("account.auth_failed.title"),
            text = localizer.translate("account.auth_failed.text"),
            buttonText = localizer.translate("account.auth_failed.button")
        )

        // Restoring the button and removing the spinner lets the user submit again after
        // dismissing the dialog.
        view.showButton()
        view.hideProgressBar()
    }

    private fun showSignUpConfirmation(presenter: SignUpPresenter) {

        // The bundle is passed to showActivationSuccess; it carries the resolved confirmation
        // texts, the submitted email, the account-activation flag and an empty map under
        // form_values_arg.
        val bundle = Bundle()

        val title = Labels.resolve(
            activationType.signUpConfirmationTitle,
            "activation.account_login_screen.sign_up_confirmation_title"
        )
        bundle.putString("title", title)

        val text = Labels.resolve(
            activationType.signUpConfirmationText,
            "activation.account_login_screen.sign_up_confirmation_text"
        )
        bundle.putString("message", text)

        val buttonText = Labels.resolve(
            activationType.signUpConfirmationOpenEmailButton,
            "activation.account_login_screen.sign_up_confirmation_open_email_button"
        )
        bundle.putString("button_text", buttonText)

        val questionText = Labels.resolve(
            activationType.signUpConfirmationSecondaryText,
            "activation.account_login_screen.sign_up_confirmation_secondary_text"
        )
        bundle.putString("question_text", questionText)

        val resendButtonText = Labels.resolve(
            activationType.signUpConfirmationSecondaryButtonTitle,
            "activation.account_login_screen.sign_up_confirmation_secondary_button_title"
        )
        bundle.putString("resend_text", resendButtonText)

        bundle.putString("user_email", email)

        bundle.putBoolean("is_account_activation", true)

        val map = HashMap<String, Any>()
        bundle.putSerializable("form_values_arg", map)


        // The button state is restored before the bundle is passed on.
        view.showButton()
        view.hideProgressBar()
        view.showActivationSuccess(bundle)
    }
}
