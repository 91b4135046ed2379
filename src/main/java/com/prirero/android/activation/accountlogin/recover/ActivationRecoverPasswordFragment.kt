/*
 * Backs the password-recovery page with the shared account-login layout, showing only its e-mail
 * field, title, description, button and progress bar. onCreate builds the presenter from the
 * "user_email" argument (empty when absent) and the activation use case's brand code. onCreateView
 * binds the views, lets the presenter fill them, and passes typing and enabled-button clicks on to
 * it. The presenter then drives the page through the View methods below, ending in
 * showRecoverSuccess.
 */
package com.prirero.android.activation.accountlogin.recover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentActivationPageAccountLoginBinding
import com.prirero.sisii16.R
import o.DatadogUserInfoProvider
import o.RecoverPasswordContract
import o.RecoverPasswordPresenter

/**
 * The password recovery page (fragment_password_recover): the account's e-mail (the "user_email" argument, editable),
 * to which the account server mails a reset link; then the mail page. Written: the navigation graph names the
 * destination without a class and no file holds the screen; its texts and steps are o.RecoverPasswordPresenter's.
 */
class ActivationRecoverPasswordFragment : ActivationPageFragment(), RecoverPasswordContract.View {

    private lateinit var presenter: RecoverPasswordContract.Presenter
    private var emailInput: TextInputLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = RecoverPasswordPresenter(
            arguments?.getString("user_email").orEmpty(),
            DatadogUserInfoProvider.activationUseCase().brandCode(),
            this
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentActivationPageAccountLoginBinding.inflate(inflater, container, false)
        // The base fields are bound before presenter.onViewCreated, because the base class's
        // button methods use button without a null check and would throw if it were still unset.
        button = binding.nextButton
        progressBar = binding.root.findViewById(R.id.progressBar)
        titleTextView = binding.title
        descriptionTextView = binding.description
        emailInput = binding.login
        // The layout is shared with the reset and login pages, so their password, confirmation,
        // link and message views are hidden here.
        listOf(binding.password, binding.passwordConfirm, binding.forgotPassword, binding.resend, binding.text)
            .forEach { it.visibility = View.GONE }
        presenter.onViewCreated()
        // Registered after onViewCreated, so an e-mail the presenter writes in during that call is
        // not reported back to it as a text change.
        binding.login.editText?.doAfterTextChanged { presenter.onTextChanged(it.toString()) }
        button.setOnClickListener {
            // A click reaches the presenter only while the button's own enabled flag is set.
            if (isButtonEnabled) {
                presenter.onButtonClicked()
            }
        }
        return binding.root
    }

    override fun setEmailInputValue(email: String) {
        emailInput?.editText?.setText(email)
    }

    override fun displayEmailInputHint(emailInputHint: String) {
        emailInput?.hint = emailInputHint
    }

    override fun getEmailInputValue(): String = emailInput?.editText?.text?.toString().orEmpty()

    override fun showErrorOnEmailInputField(errorMessage: String) {
        emailInput?.error = errorMessage
    }

    override fun showRecoverSuccess(bundle: Bundle) {
        // Pushed on the back stack with the presenter's bundle, so Back returns to this page.
        showFragment(R.id.fragment_email_success, bundle, true, false)
    }

    override fun onDestroyView() {
        // Dropping the reference lets the destroyed view be freed; the ?. calls above then do
        // nothing until onCreateView binds a new one.
        emailInput = null
        super.onDestroyView()
    }
}
