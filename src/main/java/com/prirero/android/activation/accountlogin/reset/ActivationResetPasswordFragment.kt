/*
 * Backs the reset-password page with the shared account-login layout, showing the password field,
 * the confirmation field and the match text. onCreate builds the presenter from the "token"
 * argument (empty when absent). onCreateView binds the views, lets the presenter fill them, and
 * reports edits and enabled-button clicks back to it. The presenter reads both fields through the
 * getters and writes hints, helper text and the match message. It ends by opening the login page
 * or an error dialog.
 */
package com.prirero.android.activation.accountlogin.reset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentActivationPageAccountLoginBinding
import com.prirero.sisii16.R
import o.ChangePasswordContract
import o.ChangePasswordPresenter

/**
 * The reset-password page (fragment_reset_account_password, opened by the mailed `password-reset` link with its
 * "token"): a new password typed twice, saved with the token; then the account login page. Written: the navigation
 * graph names the destination without a class and no file holds the screen; its texts and steps are
 * o.ChangePasswordPresenter's.
 */
class ActivationResetPasswordFragment : ActivationPageFragment(), ChangePasswordContract.View {

    private lateinit var presenter: ChangePasswordContract.Presenter
    private var passwordInput: TextInputLayout? = null
    private var confirmationInput: TextInputLayout? = null
    private var matchText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ChangePasswordPresenter(arguments?.getString("token").orEmpty(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentActivationPageAccountLoginBinding.inflate(inflater, container, false)
        button = binding.nextButton
        // The base fields are bound before presenter.onViewCreated, since the base's button
        // methods use button without a null check.
        progressBar = binding.root.findViewById(R.id.progressBar)
        titleTextView = binding.title
        descriptionTextView = binding.description
        passwordInput = binding.password
        confirmationInput = binding.passwordConfirm
        matchText = binding.text
        // Only the e-mail field and the two link views are hidden; the text view stays visible to
        // carry the match message.
        listOf(binding.login, binding.forgotPassword, binding.resend).forEach { it.visibility = View.GONE }
        presenter.onViewCreated()
        // The first field also reports its new text to onTextChanged; both fields call
        // onPasswordInputChanged, so a change to either side reaches the presenter.
        binding.password.editText?.doAfterTextChanged {
            presenter.onTextChanged(it.toString())
            presenter.onPasswordInputChanged()
        }
        binding.passwordConfirm.editText?.doAfterTextChanged { presenter.onPasswordInputChanged() }
        button.setOnClickListener {
            if (isButtonEnabled) {
                presenter.onButtonClicked()
            }
        }
        return binding.root
    }

    override fun getPasswordInputValue(): String = passwordInput?.editText?.text?.toString().orEmpty()

    override fun getPasswordConfirmationInputValue(): String = confirmationInput?.editText?.text?.toString().orEmpty()

    override fun displayPasswordDescription(description: String, colorCode: Int) {
        passwordInput?.helperText = description
    }

    override fun displayPasswordInputHint(passwordInputHint: String) {
        passwordInput?.hint = passwordInputHint
    }

    override fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String) {
        confirmationInput?.hint = passwordConfirmationInputHint
    }

    override fun displayPasswordConfirmNotMatch(message: String) {
        // Match and mismatch share this one text view; only the presenter's message tells them
        // apart.
        matchText?.text = message
    }

    override fun displayPasswordConfirmMatch(message: String) {
        matchText?.text = message
    }

    override fun showAccountLoginFragment() {
        // addToBackStack false makes showFragment pop this page first, so Back from the login page
        // does not return here.
        showFragment(R.id.fragment_account_login, Bundle(), false, false)
    }

    override fun showErrorDialog(title: String, message: String, buttonText: String) {
        // One positive button with no listener; the negative label and the extra argument are
        // passed as null.
        showDialog(title, message, buttonText, null, null)
    }

    override fun onDestroyView() {
        // Released with the view, so the setters above become no-ops until the next onCreateView
        // binds new views.
        passwordInput = null
        confirmationInput = null
        matchText = null
        super.onDestroyView()
    }
}
