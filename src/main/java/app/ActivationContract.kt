package app

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import o.ActivationViews

interface ActivationContract {
    fun provide(index: Int): ProviderItem

    interface View : ActivationViews.BaseView {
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
         * The id is the one passed to addTextInputField or addSpinnerInputField when the field was
         * added.
         */
        fun getValueFromViewWithTag(id: String): String
    }

    interface Listener : ActivationViews.BaseListener {
        fun onSubmit()

        fun onCancel()
    }
}
