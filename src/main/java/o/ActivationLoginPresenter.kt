/*
 * Drives an email-and-password activation screen for the StandardPlus activation type. It fills
 * the view's texts and keeps the login button enabled only while both inputs and the inherited
 * form check pass. On login it asks LegalRequirementsManager for requirements tied to the brand
 * and the encoded password, and the callback picks one of three paths: an error dialog, a policy
 * dialog, or an already-activated check. That check runs in a coroutine and either offers to
 * reopen the event or starts the ActivationPlus activation.
 */
package o

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import java.util.Locale
import kotlinx.coroutines.launch
import app.ActivationPresenter as BasePresenter
import app.ActivationUseCase as PresenterLevel
import common.ConnectivityStatus
import o.DatadogUserInfoProvider as AppServices
import o.EventLoginContract as ActivationContract

class ActivationLoginPresenter(
    val view: ActivationContract.View,
    level: PresenterLevel = AppServices.defaultLevel(),
    private val legalRequirementsManager: LegalRequirementsManager = AppServices.legalRequirementsManager()
) :
    BasePresenter(view,level),
    ActivationContract.Presenter {

    /**
     * Resolved once at construction; every text in showScreen and the paxField used in
     * checkAlreadyActivated come from this one lookup.
     */
    private val activationType = findActivationType(ActivationInfo.Type.StandardPlus.id)

    override fun showScreen() {
        // Must run before the isNotEmpty check below, which reads the inherited legalRequirements
        // list; policies are added to the view only when that list has entries.
        loadLegalRequirements()
        if (legalRequirements.isNotEmpty()) {
            view.addPrireRoPolicies(legalRequirements)
        }
        // Each text prefers the value from activationType and falls back to a fixed localization
        // key when that value is null; either way the string goes through localize.
        view.displayTitleText(localize(activationType.title ?: "activation.event_login_screen.title"))
        view.displayDescriptionText(localize(activationType.text ?: "activation.event_login_screen.text"))
        view.displayEmailInputHint(localize(activationType.emailPlaceholder ?: "activation.event_login_screen.email_placeholder"))
        view.displayPasswordInputHint(localize(activationType.passwordPlaceholder ?: "activation.event_login_screen.password_placeholder"))
        view.displayButtonText(localize(activationType.loginButtonTitle ?: "activation.event_login_screen.login_button_title"))
        view.hideProgressBar()
        view.disableButton()
        activationType.noticesHtml?.let {
            if (it.isNotEmpty()) {
                view.showNoticesHtml(localizer.formatHtml(it, activationInfo.i18n))
            }
        }
    }


    override fun refreshButtonState() {
        updateButtonState()
    }

    override fun onLoginClicked() {
        if (ConnectivityStatus.isOnline()) {
            view.hideButton()
            view.showProgressBar()

            onActivationStarted()

            val password = view.getPasswordInputValue()
            // The encoded password is sent as the short code, so which requirements come back
            // depends on what the user typed in the password field.
            legalRequirementsManager.getLegalRequirementsForBrandAndShortCode(
                brandCode,
                PasswordEncoder.encode(password),
                object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                    override fun onDownloadFailed(error: Throwable) {
                        AppLog.error(error.toString())
                        view.showBackEndErrorDialog(1721, null)
                    }

                    override fun onDownloadMissing() {
                        checkAlreadyActivated(password)
                    }

                    override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                        view.showEventPolicyDialog(password, legalRequirements)
                    }
                },
                "ActivationPagePresenter"
            )
        } else {
            // Offline, no request is made and onActivationStarted is not called; the progress bar
            // is hidden and the button shown again so the user can retry.
            view.showNoInternetDialog()
            view.hideProgressBar()
            view.showButton()
        }
    }

    override fun onEmailSubmitted(email: String) {
        checkAlreadyActivated(email)
    }
    override fun onLoginFailed() {
        view.hideProgressBar()
        view.showButton()
    }

    override fun onPasswordChanged(password: String) {
        updateButtonState()
    }

    override fun onEmailChanged(email: String) {
        updateButtonState()
    }

    private fun updateButtonState() {
        // All three must hold: a blank email with a filled password keeps the button disabled,
        // even if isFormComplete returns true.
        if (
            view.getEmailInputValue().isNotBlank()
            && view.getPasswordInputValue().isNotBlank()
            && isFormComplete()
        ) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    fun checkAlreadyActivated(email: String) {
        AppServices.applicationScope.launch {
            val userInfoDeserializer = AppServices.userInfoDeserializer()
            // Uppercasing with Locale.ENGLISH gives the same key on every device locale; under a
            // Turkish locale, lowercase i would otherwise become a dotted capital I.
            if (userInfoDeserializer.isAlreadyActivated(email.uppercase(Locale.ENGLISH))) {
                val description = localizer.lookup("instantiation.already_activated") ?: ""
                val confirmation = localizer.lookup("instantiation.reopen_activated_event") ?: ""
                view.showReopenEventDialog(email, description, confirmation)
            } else {
                // The payload takes the email from the view when the coroutine runs, not from the
                // email argument.
                view.activateWithActivationPlus(
                    email,
                    NodeInfo.ActivationPlus(
                        activationType.paxField ,
                        view.getEmailInputValue()
                    )
                )
            }
        }
    }
}
