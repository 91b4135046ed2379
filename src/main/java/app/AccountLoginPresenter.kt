/*
 * Runs the email step of account-login activation. It sets up the view from the activation type
 * and enables the button only for a non-blank email, plus a complete form when legal consent is
 * required. On continue, it checks connectivity and email format, then shows progress. The
 * account-exists result is mapped into a pair with the email and passed through a mediator to the
 * lazy observer, which restores the button and routes to the existing-account or new-account view.
 */
package app

import android.util.Patterns
import com.prirero.android.activation.account.DsPrireRoAccountExistsResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import androidx.lifecycle.MediatorLiveData
import app.ActivationUseCase as PresenterContext
import common.AppLogger
import common.ConnectivityStatus as NetworkChecker
import o.ActivationViews
import androidx.lifecycle.Observer
import o.MappingObserver
import o.ValueMapper
import o.DatadogUserInfoProvider as PresenterContextProvider

class AccountLoginPresenter private constructor(
    private val sourceId: String,
    val view: AccountLoginContract.View,
    level: PresenterContext
) : ActivationPresenter(view, level), AccountLoginContract.Presenter {

    /**
     * Public entry point, which takes its use case from the provider's activationUseCase().
     */
    constructor(sourceId: String, view: AccountLoginContract.View) :
        this(sourceId, view, PresenterContextProvider.activationUseCase())

    private val activationType: ActivationInfo.ActivationType = findActivationType(ActivationInfo.Type.AccountLogin.id)

    override fun bindInitialState() {
        if (activationType.requireLegalConsent) {
            loadLegalRequirements()
            // Policies are added only when loading produced some.
            if (legalRequirements.isNotEmpty()) {
                view.addPrireRoPolicies(legalRequirements)
            }
        }
        view.hideProgressBar()
        view.showButton()
        // The button starts disabled until updateButtonState sees a valid input.
        view.disableButton()

        // Falls back to the default placeholder key when the type defines none.
        view.displayEmailInputHint(getString(activationType.emailPlaceholder ?: "activation.account_login_screen.email_placeholder"))
        view.displayButtonText(getString("general.continue"))

        if (!activationType.noticesHtml.isNullOrEmpty()) {
            view.showNoticesHtml(translator.formatHtml(activationType.noticesHtml!!, activationInfo.i18n))
        }
    }

    override fun onEmailChanged() {
        updateButtonState()
    }

    override fun onContinueClicked() {
        val email = view.getEmailInputValue()
        if (NetworkChecker.isOnline()) {
            // The format is validated only when online, because offline input goes straight to the
            // no-internet dialog.
            val isEmailValid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
            if (!isEmailValid) {
                view.showErrorOnEmailInputField(translator.lookup("account.email.invalid"))
                return
            }

            view.hideButton()
            view.showProgressBar()
            val source = DataModelProvider.accountDataModel.checkExists(email, sourceId, countryCode)
            // Tags every result with the email it was requested for
            val mapper = ValueMapper<NetworkResult<*>, Pair<String, NetworkResult<*>>> { Pair(email, it) }
            // Each click builds a new mediator that feeds the shared observer, so every result
            // arrives paired with the email of its own request.
            val results = MediatorLiveData<Pair<String, NetworkResult<*>>>()
            results.addSource(source, MappingObserver(results, mapper))
            results.observe(view.getLifecycleOwner(), resultObserver)
        } else {
            view.showNoInternetDialog()
        }
    }

    private val resultObserver by lazy {
        Observer<Pair<String, NetworkResult<*>>> { pair ->
            val email = pair.first
            when (val result = pair.second) {
                is NetworkResult.Success<*> -> {
                    // A success payload of any other type throws ClassCastException here.
                    val accountExistsResp = result.data as DsPrireRoAccountExistsResponse
                    view.hideProgressBar()
                    view.showButton()
                    if (accountExistsResp.exists) {
                        view.showExistingAccount(email)
                    } else {
                        view.showNewAccount(email)
                    }
                }
                is NetworkResult.Error -> {
                    // Errors are logged and the button comes back, but no message is shown.
                    AppLogger.logError(result.exception)
                    view.hideProgressBar()
                    view.showButton()
                }
                is NetworkResult.Loading -> AppLogger.logDebug("checking account exists...")
            }
        }
    }


    override fun showIdleState() {
        view.hideProgressBar()
        view.showButton()
    }

    override fun onEmailTextChanged(changedText: String) {
        updateButtonState()
    }

    private fun updateButtonState() {
        val email = view.getEmailInputValue()

        // With consent not required, the email "a" enables the button; with consent required,
        // isFormComplete() must also be true.
        if (email.isNotBlank() && (if (activationType.requireLegalConsent) isFormComplete() else true)) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }
}
