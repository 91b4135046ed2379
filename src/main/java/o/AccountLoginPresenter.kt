/*
 * Drives the account-login activation screen. At construction it looks up the account-login
 * activation type once. showTexts then fills the view from that type's fields, falling back to
 * fixed localization keys when a field is null. The two click callbacks send the view to either
 * the email fragment or the manual login fragment.
 */
package o

import android.os.Bundle
import com.prirero.android.models.ActivationInfo
import app.ActivationPresenter as BaseActivationPresenter
import app.ActivationUseCase as PresenterEnvironment
import o.DatadogUserInfoProvider as PresenterEnvironments

class AccountLoginPresenter private constructor(
  private val view: AccountLoginContract.View,
  environment: PresenterEnvironment
) : BaseActivationPresenter(view, environment) ,
  AccountLoginContract.Callbacks {

  private val activationType: ActivationInfo.ActivationType

  init {
    // Resolved once at construction, so showTexts and onEmailLoginClicked both read the same type.
    activationType = findActivationType(ActivationInfo.Type.AccountLogin.id)
  }

  /**
   * Public entry point; it supplies PresenterEnvironments.activationUseCase() as the environment
   * for the private constructor.
   */
  constructor(view: AccountLoginContract.View): this(view, PresenterEnvironments.activationUseCase())

  override fun showTexts() {
    with(view) {
      // Each nullable field overrides its default key; for example, a null title localizes
      // "activation.account_login_screen.title".
      displayTitleText(localize(activationType.title ?: "activation.account_login_screen.title"))
      displayDescriptionText(localize(activationType.emailDescription ?: "activation.account_login_screen.email_description"))
      displayButtonText(localize(activationType.magicLinkTitle ?: "activation.account_login_screen.magic_link_title"))
      displayLoginManuallyText(localize(activationType.manualLogin ?: "activation.account_login_screen.manual_login"))
      enableButton()
    }
  }

  override fun onEmailLoginClicked() {
    // The flag marks the email screen as account activation, and the hint and description are
    // localized here before being passed on.
    val args = Bundle().also {
      it.putBoolean("is_account_activation", true)
      it.putString("email_hint", localize(activationType.emailPlaceholder ?: "activation.account_login_screen.email_placeholder"))
      it.putString("email_description", localize(activationType.emailDescription ?: "activation.account_login_screen.magic_link_hint"))
    }
    view.showActivationEmailFragment(args)
  }

  override fun onManualLoginClicked() {
    view.showActivationAccountLoginFragment()
  }
}
