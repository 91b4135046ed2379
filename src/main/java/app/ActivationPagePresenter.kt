/*
 * Drives the first activation screen, where the user enters an e-mail address or a short code.
 * onStart reads the extras flag to choose the account-login or standard activation type. It then
 * fills the hint, description, button label and notices, using localized text or a fallback key,
 * and leaves the continue button visible but disabled. Text changes enable the button only for
 * input that is non-blank and acceptable. On continue, input without "@" goes to a short-code
 * legal requirements lookup; otherwise the address is checked locally and posted by an
 * EmailActivationTask. That task's success picks one of three screens, and its error and failure
 * paths both end in onActivationError. onStart must run before continue, because activationType is
 * lateinit and only set there.
 */
package app

import android.os.Bundle
import android.util.Patterns
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.tasks.BackEndTask
import kotlinx.coroutines.Job
import app.ActivationPresenter as BaseActivationPresenter
import app.ActivationUseCase as ProductInfo
import o.DatadogUserInfoProvider as ProductInfoProvider

/**
 * The initial activation page's [ActivationContract.ActivationPresenter] implementation.
 * Responsible for e-mail address input and e-mail activation request.
 */
class ActivationPagePresenter private constructor(
    extras: Bundle?,
    activationViews: ActivationContract.ActivationViews,
    productInfo: ProductInfo
) : BaseActivationPresenter(activationViews, productInfo), ActivationContract.ActivationPresenter {

    /**
     * Supplies the product info from the provider's activationUseCase, so callers pass only the
     * extras and views.
     */
    constructor(extras: Bundle?, activationViews: ActivationContract.ActivationViews) :
        this(extras, activationViews, ProductInfoProvider.activationUseCase())

    private val view: ActivationContract.ActivationViews
    /**
     * Assigned only in onStart; the success callback reads it, so continue must never be reachable
     * before onStart.
     */
    private lateinit var activationType: ActivationInfo.ActivationType
    /**
     * Decides both where the input hint and description come from and which success branch the
     * e-mail task takes.
     */
    private var isAccountActivation: Boolean = false

    private val accountBundle: Bundle? = extras

    init {
        this.view = activationViews
    }

    override fun onStart() {
        // Runs before legal requirements and activation types are read, keeping that order on
        // every start.
        ensureActivationInfo()

        loadLegalRequirements()
        if (!legalRequirements.isEmpty()) {
            view.addPrireRoPolicies(legalRequirements)
        }

        // A null bundle and a missing key both give false, so launching without extras means
        // standard activation.
        isAccountActivation = accountBundle?.getBoolean("is_account_activation") ?: false
        if (isAccountActivation) {
            activationType = findActivationType(ActivationInfo.Type.AccountLogin.id)
            // In account mode the hint and description are taken straight from extras,
            // unlocalized, and may be null.
            view.displayEmailInputHint(accountBundle?.getString("email_hint"))
            view.displayEmailInputDescription(accountBundle?.getString("email_description"))
        } else {
            activationType = findActivationType(ActivationInfo.Type.Standard.id)
            // Standard mode localizes the type's placeholder, or the fallback key when the
            // placeholder is null.
            view.displayEmailInputHint(localize(activationType.placeholder ?: "activation.email_login_screen.placeholder"))
            view.displayEmailInputDescription(localize(activationType.hint ?: "activation.email_login_screen.hint"))
        }

        view.displayButtonText(
            localize(activationType.continueLabel ?: "instantiation.continue_button_title")
        )

        view.hideProgressBar()
        view.showButton()
        // The button starts disabled; updateContinueButton enables it once the input is non-blank
        // and acceptable.
        view.disableButton()

        val noticesHtml = activationType.noticesHtml
        // Notices appear only when non-null and non-empty, formatted with the activation info's
        // i18n variables.
        if (!noticesHtml.isNullOrEmpty()) {
            val variables = activationInfo.i18n
            view.showNoticesHtml(translator.formatHtml(noticesHtml, variables))
        }
    }

    override fun onEmailInputChanged() {
        updateContinueButton()
    }

    /**
     * Input without an "@" is looked up as a short code through the legal requirements manager;
     * any other input is validated as an e-mail address and sent to the back end.
     */
    override fun onContinueClicked() {
        val inputText = view.emailInputValue
        updateI18nMaps()
        if (!inputText.contains("@")) {
            ProductInfoProvider.legalRequirementsManager().getLegalRequirementsForBrandAndShortCode(
                brandCode, inputText.shortCodeFor,
                BaseActivationPresenter.EmailLegalRequirementsCallback(this, inputText),
                "ActivationPagePresenter"
            )
        } else {
            val emailInput = view.emailInputValue
            val emailValid = if (emailInput.isBlank()) {
                view.showErrorOnTextInputField("This field cannot be empty")
                false
            } else if (Patterns.EMAIL_ADDRESS.matcher(emailInput).matches()) {
                true
            } else {
                // A missing translation leaves an empty error text rather than a null one.
                view.showErrorOnTextInputField(translator.translate("account.email.invalid") ?: "")
                false
            }
            if (emailValid) {
                // The button is swapped for the progress bar during the request; every outcome
                // below swaps them back.
                view.hideButton()
                view.showProgressBar()

                // Send the e-mail address to the back end
                object : EmailActivationTask() {

                    override fun onSuccess(result: Any) {
                        // The task result is cast directly; a result of another type throws
                        // ClassCastException here.
                        val response = result as DsEmailActivationResponse
                        // Account mode wins over a returned form; only in standard mode does a
                        // non-empty form lead to the form screen.
                        if (isAccountActivation) {
                            val accountBundle = Bundle()
                            accountBundle.putString("title", localize(activationType.confirmationTitle ?: "activation.account_login_screen.confirmation_title"))
                            accountBundle.putString("message", localize(activationType.confirmationText ?: "activation.account_login_screen.confirmation_text"))
                            accountBundle.putString("user_email", view.emailInputValue)
                            accountBundle.putString("button_text", localize(activationType.confirmationOpenEmailButton ?: "activation.account_login_screen.confirmation_open_email_button"))
                            accountBundle.putString("question_text", localize(activationType.confirmationSecondaryText ?: "activation.account_login_screen.confirmation_secondary_text"))
                            accountBundle.putString("resend_text", localize(activationType.confirmationSecondaryButtonTitle ?: "activation.account_login_screen.confirmation_secondary_button_title"))
                            accountBundle.putBoolean("is_account_activation", true)
                            // token is a pin code
                            accountBundle.putString("temporary_pin_token", response.token)
                            // An empty map is passed because no form was filled in this path.
                            accountBundle.putSerializable("form_values_arg", HashMap<String, Any>())

                            view.showButton()
                            view.hideProgressBar()
                            view.showActivationSuccess(accountBundle)
                        } else if (response.form.size > 0) {
                            val inputText = view.emailInputValue
                            // The whole response is passed as a Parcelable so the form screen can
                            // build its fields from it.
                            val emailActivationBundle = newBundle()
                            emailActivationBundle.putParcelable("email_activation_response_arg", response)
                            emailActivationBundle.putSerializable("email_user_arg", inputText)

                            view.showButton()
                            view.hideProgressBar()
                            view.showActivationForm(emailActivationBundle)
                        } else {
                            // No form to fill in: show the e-mail confirmation screen
                            val bundle = Bundle()
                            // These fallback keys use the e-mail screen's namespace, while the
                            // account branch uses the account screen's keys.
                            bundle.putString("title", localize(activationType.confirmationTitle ?: "activation.email_login_screen.confirmation_title"))
                            bundle.putString("message", localize(activationType.confirmationText ?: "activation.email_login_screen.confirmation_text"))
                            bundle.putString("user_email", view.emailInputValue)
                            bundle.putString("button_text", localize(activationType.confirmationOpenEmailButton ?: "activation.email_login_screen.confirmation_open_email_button"))
                            bundle.putString("question_text", localize(activationType.confirmationSecondaryText ?: "activation.email_login_screen.confirmation_secondary_text"))
                            bundle.putString("resend_text", localize(activationType.confirmationSecondaryButtonTitle ?: "activation.email_login_screen.confirmation_secondary_button_title"))
                            bundle.putBoolean("is_account_activation", false)
                            // token is a pin code
                            bundle.putString("temporary_pin_token", response.token)
                            bundle.putSerializable("form_values_arg", HashMap<String, Any>())

                            view.showButton()
                            view.hideProgressBar()
                            view.showActivationSuccess(bundle)
                        }
                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)
                        // Errors that carry no back end exception pass null, so only the button
                        // and progress bar are restored and no dialog shows.
                        onActivationError(null as BackEndTask.BackEndException?)
                    }

                    override fun onFailure(backEndException: BackEndTask.BackEndException?) {
                        super.onFailure(backEndException)
                        // Failures forward the exception so its code and message can reach the
                        // error dialog.
                        onActivationError(backEndException)
                    }
                }.execute(inputText, activationPageIndex)
            }
        }
    }

    /**
     * Shows the back end error, if any, and restores the continue button.
     *
     * @param exception Description of the error
     */
    fun onActivationError(exception: BackEndTask.BackEndException?) {
        if (exception != null) {
            // The dialog appears only for a non-null exception; the UI reset below runs in both
            // cases.
            view.showBackEndErrorDialog(exception.errorCode, exception.message)
        }

        view.showButton()
        view.hideProgressBar()
    }

    /**
     * Updates the continue button whenever the e-mail input text changes.
     *
     * @param inputText Input value text.
     */
    override fun onEmailTextChanged(inputText: String) {
        updateContinueButton()
    }

    private fun updateContinueButton() {
        // Both conditions must hold: whitespace-only input keeps the button disabled even if
        // isInputAcceptable is true.
        if (view.emailInputValue.isNotBlank() && isInputAcceptable) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    /**
     * Ties a [Job] to a [Lifecycle]: when the lifecycle is destroyed the job is cancelled,
     * the observer removed and the dispatch queue finished.
     */
    class LifecycleBinding private constructor() {
        /**
         * These are set by the public constructor; the private no-argument constructor is reached
         * only through this().
         */
        lateinit var lifecycle: Lifecycle
        lateinit var minState: Lifecycle.State
        lateinit var dispatchQueue: DispatchQueue
        lateinit var observer: LifecycleEventObserver

        constructor(
            lifecycle: Lifecycle,
            minState: Lifecycle.State,
            dispatchQueue: DispatchQueue,
            job: Job
        ) : this() {
            this.lifecycle = lifecycle
            this.minState = minState
            this.dispatchQueue = dispatchQueue
            // The observer hears every event but acts only once the state is DESTROYED: it cancels
            // the job, unregisters itself and finishes the queue.
            observer = LifecycleEventObserver { source, _ ->
                if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    job.cancel()
                    this.lifecycle.removeObserver(observer)
                    this.dispatchQueue.finish()
                }
            }
            // A lifecycle that is already destroyed gets the cleanup at once and is never
            // observed, so the job cannot outlive it.
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                job.cancel()
                this.lifecycle.removeObserver(observer)
                this.dispatchQueue.finish()
            } else {
                lifecycle.addObserver(observer)
            }
        }
    }

    companion object {

        /**
         * Each call returns a fresh, empty Bundle.
         */
        private fun newBundle(): Bundle {
            return Bundle()
        }
    }

}
