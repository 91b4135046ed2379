package o

import android.os.Bundle
import app.ActivationPresenter
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.activation.data.ActivationDataModel
import o.DatadogUserInfoProvider as ServiceLocator

/**
 * The page after an activation request whose link is mailed (the texts come in the arguments the request's page
 * built). A public login can be sent again, after which resending waits [RESEND_DELAY_SECONDS]. With a
 * "temporary_pin_token" the page asks for the mailed PIN, which goes to the sync screen as the event code.
 */
class EmailActivationPresenter(
    private val api: ActivationDataModel,
    private val arguments: Bundle?,
    private val view: ActivationEmailSuccessView,
) : ActivationPresenter(view, ServiceLocator.activationUseCase()), ActivationEmailSuccessPresenter {

    private val pinToken = arguments?.getString("temporary_pin_token").orEmpty()
    private val resendText = arguments?.getString("resend_text")

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val publicLoginParams = arguments?.getSerializable("public_login_params") as? Map<String, String?>

    override fun start() {
        if (pinToken.isNotEmpty()) view.showPinLayout()
    }

    override fun onViewCreated() {
        view.displayTitleText(arguments?.getString("title").orEmpty())
        view.displayDescriptionText(arguments?.getString("message").orEmpty())
        if (pinToken.isEmpty()) view.displayQuestionText(arguments?.getString("question_text").orEmpty())
        view.displayOpenEmailText(arguments?.getString("button_text"))
        view.displayResendText(resendText)
        if (publicLoginParams != null) view.showResendText() else view.hideResendText()
        view.hideProgressBar()
    }

    override fun onOpenEmailClicked() = view.openEmailApp()

    /** Sends the public login again, with the values first sent. */
    override fun onResendClicked() {
        val params = publicLoginParams ?: return
        val endpoint = findActivationType(ActivationInfo.Type.PublicLogin.id).endpoint ?: return
        view.hideResendText()
        api.activateViaPublicLogin(endpoint, brandCode, params).observe(view.getLifecycleOwner()) { result ->
            when (result) {
                is NetworkResult.Success -> {
                    view.showResendText()
                    view.startResendCountDown(resendText, RESEND_DELAY_SECONDS)
                }
                is NetworkResult.Error -> {
                    view.showResendText()
                    view.showBackEndErrorDialog(result.httpCode ?: 0, null)
                }
                NetworkResult.Loading -> {}
            }
        }
    }

    override fun onDigitsEntered(digits: CharSequence) = handleUrlQuery(digits.toString())

    override fun onResendCountdownFinished() = view.displayResendText(resendText)

    companion object {
        const val RESEND_DELAY_SECONDS = 30
    }
}
