/*
 * Runs the account-creation page of the activation flow as the passive view of a sign-up
 * presenter. In onCreate the fragment builds the presenter from a brand code and the email
 * argument. It binds its widgets in onCreateView and then asks the presenter to set up the view.
 * Password edits, checkbox clicks and submit taps go to the presenter, which calls back into the
 * display methods to show hints, colours, policy views, notices or error dialogs, or to move to
 * the success screen. Text listeners are attached in onStart, and in onDestroyView they are
 * removed and the fields cleared.
 */
package com.prirero.android.activation.accountlogin.create

import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.sisii16.R
import app.SignUpContract as AccountCreateContract
import app.SignUpPresenter as AccountCreatePresenterImpl
import common.AlertDialogBuilder
import o.DatadogUserInfoProvider
import java.util.ArrayList

class ActivationAccountCreateFragment : ActivationPageFragment(), AccountCreateContract.View {

    private lateinit var presenter: AccountCreateContract.Presenter

    private lateinit var prireRoPolicyContainer: LinearLayout

    private lateinit var passwordTextInput: TextInputLayout
    private lateinit var passwordDescriptionTextView: TextView

    private lateinit var passwordConfirmTextInput: TextInputLayout
    private lateinit var passwordConfirmDescriptionTextView: TextView

    private lateinit var noticesHtml: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The email comes from the fragment arguments under USER_EMAIL_ARG; a missing argument or
        // a null value reaches the presenter as an empty string.
        presenter = AccountCreatePresenterImpl(
            DatadogUserInfoProvider.activationUseCase().brandCode(),
            arguments?.getString(USER_EMAIL_ARG).orEmpty(),
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.activation_create_account_layout, null)

        prireRoPolicyContainer = view.findViewById(R.id.prireRoPolicyContainer)
        passwordTextInput = view.findViewById(R.id.passwordTextInput)
        passwordDescriptionTextView = view.findViewById(R.id.passwordDescriptionTextView)
        passwordConfirmTextInput = view.findViewById(R.id.passwordConfirmTextInput)
        passwordConfirmDescriptionTextView = view.findViewById(R.id.passwordConfirmDescriptionTextView)
        // button and progressBar are not declared in this class, so these lines assign members
        // inherited from ActivationPageFragment.
        button = view.findViewById(R.id.button)
        progressBar = view.findViewById(R.id.progressBar)
        noticesHtml = view.findViewById(R.id.noticesHtml)
        // This must follow every findViewById above, because the presenter's callbacks write to
        // the lateinit fields, and touching one before it is assigned throws
        // UninitializedPropertyAccessException.
        presenter.setUpView()
        return view
    }

    override fun onStart() {
        super.onStart()
        initListeners()
    }

    private fun initListeners() {
        button.setOnClickListener {
            // A tap reaches onSubmit only while isButtonEnabled returns true; other taps are
            // ignored.
            if (isButtonEnabled()) {
                presenter.onSubmit()
            }
        }
        passwordTextInput.editText?.addTextChangedListener(textWatcher)
        passwordConfirmTextInput.editText?.addTextChangedListener(confirmTextWatcher)
    }

    /**
     * Each edit sends the whole current text to the presenter, not just the changed range; a null
     * sequence would arrive as the string "null".
     */
    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onPasswordChanged(s.toString())
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }

    private val confirmTextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onPasswordConfirmationChanged(s.toString())
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Each call appends one more view and never clears the container, so two calls show two sets
     * of policies.
     */
    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        val view = createPrireRoPolicyView(legalRequirements)
        prireRoPolicyContainer.addView(view)
    }

    override fun showNoticesHtml(html: String) {
        val noticesHtml = this.noticesHtml
        noticesHtml.visibility = View.VISIBLE

        // On API 24 and later the compact mode flag is passed; older versions use the one-argument
        // form.
        noticesHtml.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(html)
        }

        // Without this movement method, links in the rendered HTML would show but not respond to
        // taps.
        noticesHtml.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * A checkbox click does not change state here; the presenter re-evaluates the whole form.
     */
    override fun onPolicyCheckBoxClicked() {
        presenter.onFormChanged()
    }

    override fun displayPasswordInputHint(passwordInputHint: String) {
        passwordTextInput.hint = passwordInputHint
    }

    override fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String) {
        passwordConfirmTextInput.hint = passwordConfirmationInputHint
    }

    override fun showActivationSuccess(bundle: Bundle) {
        showFragment(R.id.to_fragment_email_success, bundle, true, false)
    }

    override fun getPasswordInputValue(): String {
        // If the layout has no EditText, Kotlin's null-safe toString returns the text "null", not
        // an empty string.
        return passwordTextInput.editText?.text.toString()
    }

    override fun getPasswordConfirmationInputValue(): String {
        return passwordConfirmTextInput.editText?.text.toString()
    }

    override fun displayPasswordConfirmMatch(message: String) {
        // Match and mismatch use fixed colours, while the password description uses a colour
        // resource.
        passwordConfirmDescriptionTextView.setTextColor(Color.GREEN)
        passwordConfirmDescriptionTextView.text = message
    }

    override fun displayPasswordConfirmNotMatch(message: String) {
        passwordConfirmDescriptionTextView.setTextColor(Color.RED)
        passwordConfirmDescriptionTextView.text = message
    }

    override fun displayPasswordDescription(description: String, colorCode: Int) {
        passwordDescriptionTextView.text = description
        // colorCode is a colour resource id that is resolved through resources, not a raw ARGB
        // value.
        passwordDescriptionTextView.setTextColor(resources.getColor(colorCode))
    }

    override fun showErrorDialog(title: String, message: String, labelPositiveButton: String) {
        val builder = AlertDialogBuilder(requireContext())
        builder.setTitle(title)
            .setMessage(message)
            .setPositiveButton(labelPositiveButton) { dialog: DialogInterface, which: Int ->
            }
            .create()
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The watchers come off before the fields are cleared, so the setText(null) calls below do
        // not send empty passwords to the presenter.
        passwordTextInput.editText?.removeTextChangedListener(textWatcher)
        passwordConfirmTextInput.editText?.removeTextChangedListener(confirmTextWatcher)
        passwordConfirmTextInput.editText?.setText(null)
        passwordTextInput.editText?.setText(null)
    }

    companion object {
        /**
         * This is the argument key for the email string that onCreate reads.
         */
        const val USER_EMAIL_ARG = "user_email"
    }
}
