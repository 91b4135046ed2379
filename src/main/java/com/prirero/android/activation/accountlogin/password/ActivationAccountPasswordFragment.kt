/*
 * Shows the password step of account login. onCreate builds the presenter from the brand code and
 * the "user_email" argument. The view forwards password edits, "forgot password" taps and
 * next-button taps to the presenter, which calls back through the Screen methods to set the hint,
 * the error and the forgot-password link and to open the recovery page. View references live in
 * nullable fields that onCreateView sets and onDestroyView clears.
 */
package com.prirero.android.activation.accountlogin.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentActivationPageAccountLoginBinding
import com.prirero.sisii16.R
import o.DatadogUserInfoProvider
import o.EncryptedBatchReaderWriter
import o.PasswordLoginContract

/**
 * The account password page (fragment_account_password, from the account login page for an e-mail that has an
 * account: the "user_email" argument): the password is signed in with, then the account's events follow; "forgot
 * password" opens the recovery page. Written: the navigation graph names the destination without a class and no file
 * holds the screen; its texts and steps are o.EncryptedBatchReaderWriter's.
 */
class ActivationAccountPasswordFragment : ActivationPageFragment(), PasswordLoginContract.Screen {

    private lateinit var presenter: PasswordLoginContract.Listener
    private var passwordInput: TextInputLayout? = null
    private var forgotPassword: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is made once per fragment, not per view. A missing "user_email" argument
        // gives it an empty e-mail.
        presenter = EncryptedBatchReaderWriter(
            DatadogUserInfoProvider.activationUseCase().brandCode(),
            arguments?.getString("user_email").orEmpty(),
            this
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentActivationPageAccountLoginBinding.inflate(inflater, container, false)
        button = binding.nextButton
        progressBar = binding.root.findViewById(R.id.progressBar)
        titleTextView = binding.title
        descriptionTextView = binding.description
        passwordInput = binding.password
        forgotPassword = binding.forgotPassword
        // The shared layout holds fields used by other pages, and this page hides them.
        listOf(binding.login, binding.passwordConfirm, binding.resend, binding.text).forEach { it.visibility = View.GONE }
        // This runs after the view fields are assigned because the presenter answers through
        // displayPasswordInputHint and similar methods. If it ran earlier, their ?. writes would
        // do nothing.
        presenter.updateLabels()
        // This fires after every edit, and the presenter reads the text back through
        // getPasswordInputValue.
        binding.password.editText?.doAfterTextChanged { presenter.onPasswordChanged() }
        binding.forgotPassword.setOnClickListener { presenter.onForgotPasswordClicked() }
        button.setOnClickListener {
            // Taps are ignored while the button is disabled.
            if (isButtonEnabled) {
                presenter.onLoginClicked()
            }
        }
        return binding.root
    }

    override fun displayPasswordInputHint(passwordInputHint: String) {
        passwordInput?.hint = passwordInputHint
    }

    override fun displayForgotPasswordText(forgotPasswordText: String) {
        forgotPassword?.text = forgotPasswordText
    }

    override fun showForgotPasswordText() {
        forgotPassword?.visibility = View.VISIBLE
    }

    override fun hideForgotPasswordText() {
        forgotPassword?.visibility = View.GONE
    }

    override fun showErrorOnPasswordInputField(errorMessage: String?) {
        passwordInput?.error = errorMessage
    }

    override fun showRecoverPasswordFragment(email: String) {
        showFragment(R.id.fragment_password_recover, bundleOf("user_email" to email), true, false)
    }

    /**
     * Returns "" when the view is gone or the layout has no edit text.
     */
    override fun getPasswordInputValue(): String = passwordInput?.editText?.text?.toString().orEmpty()

    /**
     * The fields are cleared so the fragment does not hold the destroyed views. Later presenter
     * callbacks then do nothing.
     */
    override fun onDestroyView() {
        passwordInput = null
        forgotPassword = null
        super.onDestroyView()
    }
}
