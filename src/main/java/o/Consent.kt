/*
 * Declares a consent contract built on SwitchBase that checks whether it is valid for a
 * TitleTextView. The nested Screen interface shows notices as HTML, lists legal requirements and
 * shows the activation form and success states from Bundles. It also handles the email field's
 * hint, description, value and error. The nested ConsentView reports acceptance, with or without a
 * redirect URL.
 */
package o

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement
import java.util.ArrayList

interface Consent : SwitchBase {
    fun isValidFor(consentDataStore: TitleTextView): Boolean

    interface Screen : ActivationViews.Listener {
        fun showNoticesHtml(html: String)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showActivationForm(bundle: Bundle)
        fun showActivationSuccess(bundle: Bundle)
        fun displayEmailInputHint(emailInputHint: String)
        fun displayEmailInputDescription(emailInputDescription: String)
        fun getEmailInputValue(): String
        fun showErrorOnTextInputField(errorMessage: String)
    }

    interface ConsentView : ActivationViews.Base {
        fun onAccept(redirectUrl: String)
        fun onAccept()
    }
}
