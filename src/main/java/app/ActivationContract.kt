/*
 * Defines the contracts that tie an activation screen to the code driving it: the View builds its
 * input fields at runtime from ActivationInfo data, reads values back by id and shows success or
 * error, while the Listener relays submit and cancel. The nested ActivationViews and
 * ActivationPresenter pair does the same for an e-mail step, with the presenter reacting to start,
 * to input changes and to the continue click.
 */
package app

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import o.ActivationViews

interface ActivationContract {
    fun provide(index: Int): ProviderItem

    interface View : o.ActivationViews.BaseView {
        fun showActivationSuccess(bundle: Bundle)

        fun showActivationError()

        fun addTextInputField(
            fieldType: ActivationInfo.Field.FieldType,
            id: String,
            label: String,
            placeholder: String
        )

        fun addSpinnerInputField(
            id: String,
            values: List<ActivationInfo.Value>,
            label: String
        )

        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        fun showNoticesHtml(html: String)

        /**
         * Reads a field's current value using the same kind of id string that the add...InputField
         * methods take when they build the field.
         */
        fun getValueFromViewWithTag(id: String): String
    }

    interface Listener : o.ActivationViews.BaseListener {
        fun onSubmit()

        fun onCancel()
    }

    /** The e-mail login page's view (o.Consent.Screen names the same view; that file stays out). */
    interface ActivationViews : o.ActivationViews.ActivationScreen {
        fun showNoticesHtml(html: String)

        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        fun showActivationForm(bundle: Bundle)

        fun showActivationSuccess(bundle: Bundle)

        fun displayEmailInputHint(emailInputHint: String?)

        fun displayEmailInputDescription(emailInputDescription: String?)

        val emailInputValue: String

        fun showErrorOnTextInputField(errorMessage: String)
    }

    /** The e-mail login page's steps. */
    interface ActivationPresenter {
        fun onStart()

        fun onEmailInputChanged()

        fun onContinueClicked()

        fun onEmailTextChanged(inputText: String)
    }
}
