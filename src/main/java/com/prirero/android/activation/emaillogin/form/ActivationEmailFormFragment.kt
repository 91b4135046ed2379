/*
 * Backs the e-mail form page on the e-mail login layout, with the e-mail input hidden and fields
 * added to the form container at run time. onCreate builds the presenter from the fragment
 * arguments. In onCreateView, loadForm calls back into addTextInputField and addSpinnerInputField,
 * each field's edits or selections call onInputChanged, and an enabled-button click calls
 * onContinueClicked. The presenter reads each answer back by field id through
 * getValueFromViewWithTag and moves on with showActivationSuccess.
 */
package com.prirero.android.activation.emaillogin.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputEditText
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentEmailActivationBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.sisii16.R
import o.EmailActivationContract
import o.EmailActivationForm

/**
 * The e-mail login's form page (fragment_email_form): an e-mail login answer that carries a form opens it; its fields
 * are filled in and the mail page follows with the values. Written: the navigation graph names the destination and
 * o.EmailActivationForm is its presenter, but no file holds the screen; it uses FragmentEmailActivationBinding's
 * form container (the e-mail input hidden), its fields added as the public login page adds them.
 */
class ActivationEmailFormFragment : ActivationPageFragment(), EmailActivationContract.View {

    private lateinit var presenter: EmailActivationContract.Presenter
    private var formContainer: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = EmailActivationForm(arguments, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEmailActivationBinding.inflate(inflater, container, false)
        // The layout's e-mail input is not used on this page, so it is removed from the layout
        // flow.
        binding.emailTextInput.visibility = View.GONE
        button = binding.button
        progressBar = binding.progressBar
        // Starts hidden; the base class's showProgressBar makes it visible again when the
        // presenter asks.
        progressBar.visibility = View.GONE
        titleTextView = binding.root.findViewById(R.id.title)
        // Bound before loadForm, because a field added while the container is still null is
        // dropped by the ?. call.
        formContainer = binding.formContainer
        presenter.loadForm()
        button.setOnClickListener {
            if (isButtonEnabled) {
                presenter.onContinueClicked()
            }
        }
        return binding.root
    }

    override fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String) {
        val field = createTextInputFieldWithLabel(fieldType, id, label, placeholder)
        // The base class tagged the input with the id, so this lookup finds it inside the new
        // field; each edit asks the presenter to recheck the form.
        field.findViewWithTag<TextInputEditText>(id).doAfterTextChanged { presenter.onInputChanged() }
        formContainer?.addView(field)
    }

    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String) {
        val field = createSpinnerInputField(id, values, label)
        // Both a new selection and an emptied selection reach onInputChanged.
        field.findViewWithTag<Spinner>(id).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = presenter.onInputChanged()

            override fun onNothingSelected(parent: AdapterView<*>?) = presenter.onInputChanged()
        }
        formContainer?.addView(field)
    }

    override fun getValueFromViewWithTag(id: String): String =
        when (val input = formContainer?.findViewWithTag<View>(id)) {
            is TextInputEditText -> input.text.toString()
            is Spinner -> activationSpinnerDataAdapters[id]?.values?.getOrNull(input.selectedItemPosition)?.identifier.orEmpty()
            else -> ""
        }

    override fun showActivationSuccess(bundle: Bundle) {
        // Pushed on the back stack, so Back returns to the filled-in form.
        showFragment(R.id.fragment_email_success, bundle, true, false)
    }

    override fun showActivationError() {}

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {}

    override fun showNoticesHtml(html: String) {}

    override fun onDestroyView() {
        // Released with the view; fields added after this are dropped until a new view is bound.
        formContainer = null
        super.onDestroyView()
    }
}
