package com.prirero.android.activation.emaillogin

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout
import app.ActivationContract
import app.ActivationPagePresenter
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentEmailActivationBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.sisii16.R

/**
 * The e-mail login page (fragment_email_login: an activation info's "standard" page, or the account landing's
 * mailed-link button with its hint and description in the arguments): the e-mail is sent to the page's endpoint and
 * the mail page follows (an entry without "@" is an event code). Written: the navigation graph names this screen and
 * its binding is in the first commit, but no file holds the screen; its texts and steps are app.ActivationPagePresenter's.
 */
class ActivationEmailLoginFragment : ActivationPageFragment(), ActivationContract.ActivationViews {

    private lateinit var presenter: ActivationContract.ActivationPresenter
    private var emailInput: TextInputLayout? = null
    private var emailDescription: TextView? = null
    private var noticesView: TextView? = null
    private var policyContainer: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ActivationPagePresenter(arguments, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEmailActivationBinding.inflate(inflater, container, false)
        button = binding.button
        progressBar = binding.progressBar
        titleTextView = binding.root.findViewById(R.id.title)
        emailInput = binding.emailTextInput
        emailDescription = binding.emailInputDescription
        noticesView = binding.noticesHtml
        policyContainer = binding.prireRoPolicyContainer
        presenter.onStart()
        binding.emailEditText.doAfterTextChanged { presenter.onEmailTextChanged(it.toString()) }
        button.setOnClickListener {
            if (isButtonEnabled) {
                presenter.onContinueClicked()
            }
        }
        return binding.root
    }

    override fun displayEmailInputHint(emailInputHint: String?) {
        emailInput?.hint = emailInputHint
    }

    override fun displayEmailInputDescription(emailInputDescription: String?) {
        emailDescription?.text = emailInputDescription
    }

    override val emailInputValue: String
        get() = emailInput?.editText?.text?.toString().orEmpty()

    override fun showErrorOnTextInputField(errorMessage: String) {
        emailInput?.error = errorMessage
    }

    override fun showNoticesHtml(html: String) {
        noticesView?.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        policyContainer?.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun onPolicyCheckBoxClicked() {
        presenter.onEmailInputChanged()
    }

    override fun showActivationSuccess(bundle: Bundle) {
        showFragment(R.id.fragment_email_success, bundle, true, false)
    }

    override fun showActivationForm(bundle: Bundle) {
        showFragment(R.id.fragment_email_form, bundle, true, false)
    }

    override fun onDestroyView() {
        emailInput = null
        emailDescription = null
        noticesView = null
        policyContainer = null
        super.onDestroyView()
    }
}
