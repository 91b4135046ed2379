/*
 * Declares the view contracts for activation screens. ActivationScreen covers text, button,
 * progress, dialogs and fragment navigation, while ActivationMessages and PasswordViews are
 * narrower contracts for messages and password input. The outer interface also exposes pages
 * through pageIds and pageAt, and its default getIds and getImageProxyFuture forward to those two.
 * The nested interfaces at the end either extend ActivationScreen or PasswordViews unchanged or
 * declare nothing, so code can refer to the same contract under different names.
 */
package o

import android.os.Bundle
import com.google.common.util.concurrent.ListenableFuture
import androidx.lifecycle.LifecycleOwner
import com.prirero.android.legalrequirements.data.LegalRequirement
import java.util.ArrayList

interface ActivationViews {
    /**
     * getLifecycleOwner is the only member that returns a value; every other member pushes text,
     * state or navigation to the screen.
     */
    interface ActivationScreen {
        fun displayTitleText(title: String)
        fun displayDescriptionText(description: String)
        fun getLifecycleOwner(): LifecycleOwner
        fun displayButtonText(text: String)
        fun showButton()
        fun hideButton()
        fun disableButton()
        fun enableButton()
        fun showProgressBar()
        fun hideProgressBar()
        fun showEventPolicyDialog(activationCode: String, legalRequirements: ArrayList<LegalRequirement>)
        /**
         * i18nKey may be null, but errorCode must always be given.
         */
        fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?)
        fun setButtonColor(buttonColor: Int)
        fun setButtonFontColor(buttonFontColor: Int)
        fun showNoInternetDialog()
        /**
         * The bundle is non-nullable, so callers with no arguments must still pass a Bundle, such
         * as an empty one.
         */
        fun showFragment(id: Int, bundle: Bundle, addToBackStack: Boolean, clearBackStack: Boolean)
        fun showActivationEmailLoginFragment()
        fun showActivationPublicLoginFragment()
        fun showActivationUniversalLoginFragment()
        fun showActivationSsoFragment()
        fun showActivationThirdPartyLoginFragment()
        fun showActivationWithScanFragment()
        fun showActivationAccountLoginLandingFragment()
        fun showActivationEventLoginFragment()
        fun showActivationListPageFragment()
        fun showEventListFragment(email: String)
        /**
         * Title and message are required; both button labels and additionalArg may be null.
         */
        fun showDialog(title:String, message: String, positiveButtonLabel: String?, negativeButtonLabel: String?, additionalArg: Any?)
        fun showToastMessage(message: String)
    }

    /**
     * As a capture bundle (o.ImageListeners.CaptureBundle): its capture ids and each capture's image. pageIds and
     * pageAt are the only members an implementer must supply; the nested interfaces are separate contracts.
     */
    fun pageIds(): List<Int>
    fun pageAt(index: Int): PageSource<ActivationPage>

    /** [pageIds] and [pageAt] under the names that o.CaptureProcessorPipeline reads a capture bundle by. */
    fun getIds(): List<Int> = pageIds()

    @Suppress("UNCHECKED_CAST")
    fun getImageProxyFuture(id: Int): ListenableFuture<ImageProxyHolder> = pageAt(id) as ListenableFuture<ImageProxyHolder>


    /**
     * PlainBatchFileReaderWriter.MessageView builds on this contract and adds showMessage.
     */
    interface ActivationMessages {
        fun clearMessage()
        fun read()
        fun write(message:String)
        fun showEmptyState()
    }

    /**
     * The two getters return the raw input text, and a match or mismatch is reported through a
     * separate call with its own message.
     */
    interface PasswordViews{
        fun getPasswordInputValue(): String
        fun getPasswordConfirmationInputValue(): String
        fun displayPasswordDescription(description: String, colorCode: Int)
        fun displayPasswordInputHint(passwordInputHint: String)
        fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String)
        fun displayPasswordConfirmNotMatch(message: String)
        fun displayPasswordConfirmMatch(message: String)
    }

    // The same screen and presenter contracts under the names the activation files use.
    interface BaseView : ActivationScreen
    interface View : ActivationScreen
    interface Common : ActivationScreen
    interface Base : ActivationScreen
    interface Listener : ActivationScreen
    interface Callbacks : ActivationScreen
    interface DialogView : ActivationScreen
    interface PasswordView : PasswordViews
    /**
     * These four declare no members and extend nothing, so they serve only as marker types.
     */
    interface BaseListener
    interface BaseActions
    interface BaseControls
    interface Presenter
}
