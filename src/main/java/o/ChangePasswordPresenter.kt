/*
 * Drives a reset-password screen that takes a reset token. onViewCreated fills the view with
 * localized texts and starts with the button disabled. Each field change re-checks the two
 * password inputs, and only a non-blank matching confirmation enables the button. A button click
 * sends the token and new password to changePassword and watches the result with one lazily built
 * observer tied to the view's lifecycle. A success with ok moves on to the login screen; anything
 * else restores the button and shows a localized error dialog.
 */
package o

import com.prirero.android.activation.data.DsAccountLoginRecoveryResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.Observer
import app.ActivationPresenter as BasePresenter
import app.ActivationUseCase as PresenterContext
import common.AppLogger
import app.DataModelProvider as ActivationApi
import o.DatadogUserInfoProvider as AppModule

class ChangePasswordPresenter private constructor(
    private val resetToken: String,
    private val view: ChangePasswordContract.View,
    updateDownloadedVideos: PresenterContext
) : BasePresenter(view, updateDownloadedVideos), ChangePasswordContract.Presenter {

    /**
     * Public entry point that gets the use case from AppModule.activationUseCase(), so callers
     * pass only the token and the view.
     */
    constructor(
        idOrObjectToken: String,
        view: ChangePasswordContract.View
    ) : 
            this(idOrObjectToken, view, AppModule.activationUseCase())

    override fun onViewCreated() {

        view.hideProgressBar()
        // Starts disabled because both fields are empty, and only updatePasswordMatchState turns
        // it back on.
        view.disableButton()
        // Each text falls back to an empty string when LocalizedStrings has no entry for its key.
        view.displayTitleText(LocalizedStrings.get("account.account_reset_password.title") ?: "")
        view.displayDescriptionText(LocalizedStrings.get("account.account_reset_password.subtitle") ?: "")
        view.displayPasswordInputHint(LocalizedStrings.get("account.account_reset_password.password") ?: "")
        view.displayPasswordConfirmationInputHint(LocalizedStrings.get("account.account_reset_password.confirm_password") ?: "")
        view.displayPasswordConfirmNotMatch(LocalizedStrings.get("account.account_reset_password.confirm_password_match") ?: "")
        view.displayButtonText(LocalizedStrings.get("account.account_reset_password.save_password") ?: "")

    }

    override fun onTextChanged(updateText: String) {

        // Hands the text on after a short delay
        AppModule.applicationScope.launch {
            // Each call launches its own coroutine on applicationScope and nothing cancels earlier
            // ones, so quick typing forwards every intermediate text 500 ms later, even after the
            // view is gone.
            delay(500)
            forwardPassword(updateText)
        }

    }

    override  fun onFieldChanged(updateText: Int?) {
        applyLegalConsent(updateText)

        // Runs after applyLegalConsent so the button state reflects the fields as they are now.
        updatePasswordMatchState()

    }

    override  fun onPasswordInputChanged() {
        updatePasswordMatchState()
    }

    private fun updatePasswordMatchState() {

        val password = view.getPasswordInputValue()
        val confirmPassword = view.getPasswordConfirmationInputValue()

        // Example: password "abc" with confirmation "abc" matches; a confirmation of "" or "   "
        // never matches, even when the password is blank too.
        val passwordMatch = confirmPassword.isNotBlank() && confirmPassword.contentEquals(password)

        if (passwordMatch) {
            view.displayPasswordConfirmMatch("Match")
            view.enableButton()
        } else {
            view.displayPasswordConfirmNotMatch("Passwords must match")
            view.disableButton()
        }
    }

    override fun onButtonClicked() {
        view.run {
            // Hiding the button before the request keeps a second tap from starting another
            // changePassword call while this one runs.
            hideButton()
            showProgressBar()
        }
        ActivationApi.passwordDataModel.changePassword(resetToken, view.getPasswordInputValue())
            .observe(view.getLifecycleOwner(), observer)
    }

    /**
     * Lazy, so every click reuses this one Observer instance.
     */
    private val observer by lazy {

        Observer<NetworkResult<DsAccountLoginRecoveryResponse>> { result ->
            when (result) {
                is NetworkResult.Success -> {
                    // The !! throws if a Success arrives with null data.
                    if(result.data!!.ok) {
                        view.run {
                            hideProgressBar()
                            showButton()
                            showAccountLoginFragment()
                        }

                    } else {
                        // A Success whose ok flag is false is handled the same way as a network
                        // error.
                        showRecoverFailedDialog()
                    }
                }

                is NetworkResult.Error -> {
                    AppLogger.logError(result.exception)
                    showRecoverFailedDialog()
                }

                is NetworkResult.Loading -> {
                    // Loading only logs, because onButtonClicked has already shown the progress
                    // bar.
                    AppLogger.logInfo("changing password...")
                }
            }
        }
    }

    /**
     * Hides the progress bar and shows the button again so the user can retry before the dialog
     * appears.
     */
    fun showRecoverFailedDialog() {
        view.hideProgressBar()
        view.showButton()
        view.showErrorDialog(
            LocalizedStrings.get("account.recover_failed.title") ?: "",
            LocalizedStrings.get("account.recover_failed.text") ?: "",
            LocalizedStrings.get("account.recover_failed.button") ?: ""
        )


    }
}
