/*
 * Builds a public-login form from the PublicLogin activation type's field definitions and sends
 * the collected values to that type's endpoint through activationDataModel. It then turns the
 * network result into a URL-token hand-off, a confirmation screen or an error. The fields map
 * filled in showScreen is the shared state: onLoginClicked reads one view value per key from it,
 * and isFormValid checks the same keys against each field's optional flag. Each result arrives
 * paired with the params that produced it, so the confirmation bundle can carry the email and
 * params back out.
 */
package o

import androidx.lifecycle.Observer
import app.DataModelProvider

import android.os.Bundle
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import app.ActivationPresenter as BasePresenter
import app.ActivationUseCase as PresenterLevel
import o.DatadogUserInfoProvider as AppServices

internal class PublicLoginPresenter(
    val view: PublicLoginContract.View,
    level : PresenterLevel = AppServices.defaultLevel()
) :
    BasePresenter(view,level),
    PublicLoginContract.Presenter {

    private val publicLoginType: ActivationInfo.ActivationType = findActivationType(ActivationInfo.Type.PublicLogin.id)
    /**
     * Keyed by field name, which is also the view tag used to read each value back; it stays empty
     * until showScreen has run.
     */
    private val fields : MutableMap<String, ActivationInfo.Field> = HashMap()
    /**
     * Created once and reused for every login click, so each submission's result reaches the same
     * handler.
     */
    private val resultListener : Observer<Pair<Map<String, String>, NetworkResult<*>>> by lazy {
        Observer<Pair<Map<String, String>, NetworkResult<*>>>() { pair ->
            val loginParams = pair.first
            val result = pair.second
            when(result) {
                is NetworkResult.Success<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    val apiResult = (result as NetworkResult.Success<DsPublicLoginExtraResponse>).data!!
                    // The token is whatever follows the last "?". For "a/b?t=1" it is "t=1". If
                    // the URL has no "?", the token is empty.
                    val emailVerificationToken = if (apiResult.url.isNotEmpty()) {
                        apiResult.url.substringAfterLast("?", "")
                    } else {
                        ""
                    }

                    if (emailVerificationToken.isNotEmpty()) {
                        handleUrlQuery(emailVerificationToken)
                    } else {
                        val email = loginParams["email"] ?: ""
                        val activationData = Bundle().apply {
                            putString("title", localizer.lookup("activation.public_login_screen.confirmation_title") ?: "")
                            putString("message", localizer.lookup("activation.public_login_screen.confirmation_text") ?: "")
                            putString("user_email", email)
                            putString("button_text", localizer.lookup("activation.public_login_screen.confirmation_open_email_button") ?: "")
                            putString("question_text", localizer.lookup("activation.public_login_screen.confirmation_secondary_text") ?: "")
                            putString("resend_text", localizer.lookup("activation.public_login_screen.confirmation_secondary_button_title") ?: "")
                            putBoolean("is_public_activation", true)
                            // The cast holds because onLoginClicked builds the params as a
                            // HashMap, which is Serializable.
                            putSerializable("public_login_params",loginParams as HashMap<*, *>)
                        }
                        view.showActivationSuccess(activationData)
                    }
                }
                is NetworkResult.Error -> {
                    AppLog.logException(result.exception)
                    view.showActivationError()
                }
                is NetworkResult.Loading -> {
                    AppLog.debug("activating via public login...")
                }
                else -> {}
            }
        }
    }

    override fun showScreen() {
        // Entries are ordered by their Field values before being added, so the view shows them in
        // that order; fields itself is a HashMap and does not keep that order.
        val sortedFields =  publicLoginType.form.toList().sortedBy{ it.second }.toMap()

        for((name,field) in sortedFields) {
            fields[name] = field

            // Select fields become spinners over field.values; every other type becomes a text
            // input of the parsed type.
            if (ActivationInfo.Field.FieldType.fromString(field.type) == ActivationInfo.Field.FieldType.Select) {
                view.addSpinnerInputField(name,field.values,field.label)
            } else {
                view.addTextInputField(ActivationInfo.Field.FieldType.fromString(field.type), name, field.label, field.placeholder)
            }
        }

        loadLegalRequirements()
        if (legalRequirements.isNotEmpty()) {
            view.addPrireRoPolicies(legalRequirements)
        }

        view.disableButton()

        view.displayTitleText(localize(publicLoginType.title ?: "activation.public_login_screen.title"))
        view.displayDescriptionText(localize(publicLoginType.text ?: "activation.public_login_screen.text"))
        view.displayButtonText(localize("general.continue"))

        publicLoginType.noticesHtml?.let {
            if (it.isNotEmpty()) {
                view.showNoticesHtml(localizer.formatHtml(it, activationInfo.i18n))
            }
        }
    }

    override fun onLoginClicked() {
        if (isFormValid()) {
            onActivationStarted()

            val loginParams = HashMap<String, String>()

            for((key, _) in fields) {
                // Every field is sent, optional ones included.
                loginParams[key] = view.getValueFromViewWithTag(key)
            }

            // Without an endpoint the method stops here and no request is made.
            val endpoint = publicLoginType.endpoint ?: return

            val activationResult = DataModelProvider.activationDataModel.activateViaPublicLogin(endpoint, brandCode, loginParams)
            // Pairs each network result with the submitted login params
            val toResultPair = ValueMapper<NetworkResult<*>, Pair<Map<String, String>, NetworkResult<*>>> { result ->
                Pair(loginParams, result)
            }
            val resultWithParams = AsyncNetworkOperationSetHelper<Pair<Map<String, String>, NetworkResult<*>>>()
            // activationResult is fed into this helper through a MappingObserver built with
            // toResultPair.
            resultWithParams.fromLiveData(activationResult, MappingObserver(resultWithParams, toResultPair))
            // resultListener is attached to the helper with the view's lifecycle owner.
            resultWithParams.addOnChangeListener(
                view.getLifecycleOwner(),
                resultListener
            )
        }
    }

    override fun onFormChanged() {
        updateButtonState()
    }

    override fun refreshButtonState() {
        updateButtonState()
    }

    private fun updateButtonState() {
        if (isFormValid() && isFormComplete()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    private fun isFormValid() : Boolean {
        for ((key, field) in fields) {
            val value = view.getValueFromViewWithTag(key)
            // Returns false at the first required field whose value is blank; optional fields
            // never fail, and an empty fields map yields true.
            if (!field.optional && value.isBlank()) return false
        }
        return true
    }
}
