/*
 * Drives an account login screen: it labels the screen, checks connectivity, signs in with the
 * entered email and password, and on success trades the returned token for an invitation before
 * showing the account's event list. A click on login calls the sign-in API and observes its result
 * with one lazily built observer. A clean success continues in a coroutine on the view's lifecycle
 * scope, while error results end in onLoginFailed, which undoes the button and progress changes
 * made on click. Label texts come from the activation type looked up at construction, with fixed
 * translation keys as fallbacks.
 */
package o

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import app.ActivationPresenter as SingleItemDataWriter
import app.ActivationUseCase as DispatcherProvider
import o.DatadogUserInfoProvider.activationUseCase as defaultDispatcher
import o.DatadogUserInfoProvider.userInfoDeserializer
import com.prirero.android.models.DeviceStatus.getDeviceStatusParams as deviceInfo
import app.DataModelProvider as AuthApi
import common.NetworkState as NetworkUtils
import common.AppLogger as Logger
import o.PasswordLoginContract as PasswordRecoveryView

class EncryptedBatchReaderWriter private constructor(
    private val serverUrl: String,
    private val email: String,
    val view: PasswordRecoveryView.Screen,
    dispatcher: DispatcherProvider
) : SingleItemDataWriter(view, dispatcher), PasswordRecoveryView.Listener {

    /**
     * The primary constructor is private, so outside code builds the presenter through this one,
     * which takes the dispatcher from defaultDispatcher().
     */
    constructor(
        serverUrl: String,
        email: String,
        view: PasswordRecoveryView.Screen
    ) : this(serverUrl, email, view, defaultDispatcher())

    private val activationType = findActivationType(ActivationInfo.Type.AccountLogin.id)

    /**
     * Built once on first use and passed to observe on every login click, so each sign-in result
     * goes through the same handling.
     */
    private val signInObserver: Observer<NetworkResult<*>> by lazy {
        Observer { result ->
            when (result) {
                is NetworkResult.Success<*> -> {
                    // A success can still carry an error in its body; only a null or empty error
                    // counts as signed in, and anything else shows the wrong-password message
                    // through onLoginFailed.
                    if ((result.data as DsInvitationTokenResponse).error.isNullOrEmpty()) {
                        val token = (result.data as DsInvitationTokenResponse).token
                        // An error result of the invitation fetch fails the login as a sign-in error
                        // does; exceptions while fetching it or loading events are only logged here.
                        val handler = CoroutineExceptionHandler { _, exception ->
                            Logger.logError(exception)
                        }
                        // Exchanges the token for the invitation, then loads the account's events
                        view.getLifecycleOwner().lifecycleScope.launch(handler) {
                            val r = userInfoDeserializer().fetchInvitations(token)
                            if (r is NetworkResult.Success<*>) {
                                val data = r.data as InvitationResponse
                                // Navigation happens inside the createAccount callback, so the
                                // event list for data.account appears only after createAccount
                                // calls back.
                                EventRepository(userInfoDeserializer()).createAccount(data.account, token) {
                                    view.showEventListFragment(data.account)
                                }
                            } else if (r is NetworkResult.Error) {
                                Logger.logError(r.exception)
                                onLoginFailed()
                            }
                        }
                    } else {
                        onLoginFailed()
                    }
                }
                is NetworkResult.Error -> {
                    Logger.logError(result.exception)
                    onLoginFailed()
                }
                is NetworkResult.Loading -> {
                    Logger.logDebug("account sing in...")
                }
            }
        }
    }

    override fun updateLabels() {
        with(view) {
            // The button starts disabled and stays so until onPasswordChanged sees a non-blank
            // password.
            disableButton()
            hideProgressBar()
            displayPasswordInputHint(
                translate(activationType.passwordPlaceholder ?: "activation.account_login_screen.password_placeholder")
            )
            displayButtonText(
                translate(activationType.loginButtonTitle ?: "activation.account_login_screen.login_button_title")
            )
            displayForgotPasswordText(
                translate(activationType.forgottenPasswordLabel ?: "activation.account_login_screen.forgotten_password_label")
            )
        }
    }

    override fun onForgotPasswordClicked() {
        view.showRecoverPasswordFragment(email)
    }

    /**
     * When offline, nothing is sent and only the no-internet dialog is shown; when online, the
     * button and forgot-password link stay hidden while the request runs.
     */
    override fun onLoginClicked() {
        if (NetworkUtils.isOnline()) {
            view.apply {
                hideButton()
                hideForgotPasswordText()
                showProgressBar()
            }
            AuthApi.accountDataModel.signIn(
                email,
                view.getPasswordInputValue(),
                deviceInfo(),
                serverUrl
            ).observe(view.getLifecycleOwner(), signInObserver)
        } else {
            view.showNoInternetDialog()
        }
    }

    /**
     * Reverses the UI changes of onLoginClicked and marks the password field with the translated
     * wrong-password text; each Error result and each error-carrying success ends here.
     */
    fun onLoginFailed() {
        view.apply {
            hideProgressBar()
            showButton()
            showForgotPasswordText()
            showErrorOnPasswordInputField(
                translate(activationType.accountLoginWrongPassword ?: "activation.account_login_screen.wrong_password")
            )
        }
    }

    override fun onPasswordChanged() {
        // Blank includes whitespace-only input, so a password made only of spaces keeps the button
        // disabled.
        if (!view.getPasswordInputValue().isBlank()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }
}
