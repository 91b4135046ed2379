package com.prirero.android.activation.eventlogin

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentActivationPageStandardPlusBinding
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.sisii16.R
import common.AlertDialogBuilder
import o.ActivationLoginPresenter
import o.EventLoginContract

/**
 * The event login page (fragment_event_login, the activation info's "standard_plus" page): an e-mail (the page's pax
 * field) and the event's password, which is the activation code. Written: the navigation graph names this screen and
 * its binding is in the first commit, but no file holds the screen; its texts and steps are o.ActivationLoginPresenter's.
 */
class ActivationEventLoginFragment : ActivationPageFragment(), EventLoginContract.View {

    private lateinit var presenter: ActivationLoginPresenter
    private var emailInput: TextInputLayout? = null
    private var passwordInput: TextInputLayout? = null
    private var noticesView: TextView? = null
    private var policyContainer: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ActivationLoginPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentActivationPageStandardPlusBinding.inflate(inflater, container, false)
        val root = binding.root
        button = root.findViewById(R.id.button)
        progressBar = root.findViewById(R.id.progressBar)
        titleTextView = root.findViewById(R.id.title)
        descriptionTextView = binding.instructionsTextView
        noticesView = root.findViewById(R.id.noticesHtml)
        policyContainer = root.findViewById(R.id.prireRoPolicyContainer)
        emailInput = binding.paxFieldTextInputLayout
        passwordInput = binding.activationTextInputLayout
        binding.paxFieldTextInputLayout.editText?.doAfterTextChanged { presenter.onEmailChanged(it.toString()) }
        binding.activationTextInputLayout.editText?.doAfterTextChanged { presenter.onPasswordChanged(it.toString()) }
        button.setOnClickListener {
            if (isButtonEnabled) {
                presenter.onLoginClicked()
            }
        }
        presenter.showScreen()
        return root
    }

    override fun displayEmailInputHint(emailInputHint: String) {
        emailInput?.hint = emailInputHint
    }

    override fun displayPasswordInputHint(passwordInputHint: String) {
        passwordInput?.hint = passwordInputHint
    }

    override fun getEmailInputValue(): String = emailInput?.editText?.text?.toString().orEmpty()

    override fun getPasswordInputValue(): String = passwordInput?.editText?.text?.toString().orEmpty()

    /** The code's event is installed already: reopening it opens its sync (which finds it installed). */
    override fun showReopenEventDialog(activationCode: String, title: String, message: String) {
        AlertDialogBuilder(requireContext())
            .setMessage(title)
            .setPositiveButton(message) { _, _ -> openSync(activationCode) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> presenter.onLoginFailed() }
            .create()
            .show()
    }

    override fun showNoticesHtml(html: String) {
        noticesView?.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        policyContainer?.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun onPolicyCheckBoxClicked() {
        presenter.refreshButtonState()
    }

    /** The password is the event's activation code: the sync screen activates it with the person's pax field value. */
    /** The event's policies are accepted: the step the presenter takes when the code has none. */
    override fun onEventPoliciesAccepted(activationCode: String) = presenter.onEmailSubmitted(activationCode)

    override fun activateWithActivationPlus(activationCode: String, activationPlus: NodeInfo.ActivationPlus) {
        openSync(activationCode, Bundle().apply { putSerializable(SyncFragment.NODE_INFO, activationPlus) })
    }

    private fun openSync(activationCode: String, extras: Bundle? = null) {
        val direction = SyncFragment.syncFragmentDirections(activationCode, SyncParams.openedFromEventList(false), extras)
        showFragment(direction.actionId, direction.arguments, true, false)
    }

    override fun onDestroyView() {
        emailInput = null
        passwordInput = null
        noticesView = null
        policyContainer = null
        super.onDestroyView()
    }
}
