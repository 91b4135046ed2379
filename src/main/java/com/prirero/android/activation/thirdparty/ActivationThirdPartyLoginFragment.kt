package com.prirero.android.activation.thirdparty

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.databinding.FragmentPublicActivationBinding
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.launch
import app.DataModelProvider
import o.AppLog
import o.showErrorDialog
import app.ActivationPresenter as BasePresenter
import o.DatadogUserInfoProvider as ServiceLocator

/**
 * The third-party login page (fragment_third_party, the page an activation info's "third_party_login" type opens):
 * the page's texts, a form of the fields its activation type gives, the brand's policies, and the button that posts
 * the form to the page's endpoint (ActivationDataSource.activateViaThirdPartyLogin, for the brand in force). The
 * answer opens a third-party client account (its invitation token and endpoint), whose invitations the event list
 * shows. Written: the navigation graph names this screen but no file holds it; it is built as its sibling, the public
 * login page, on the first commit's binding of that form page.
 */
class ActivationThirdPartyLoginFragment : ActivationPageFragment() {

    private lateinit var presenter: Presenter
    private lateinit var formContainer: LinearLayout
    private lateinit var noticesHtml: TextView
    private lateinit var prireRoPolicyContainer: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = Presenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPublicActivationBinding.inflate(inflater, container, false)
        formContainer = binding.formContainer
        prireRoPolicyContainer = binding.prireRoPolicyContainer
        noticesHtml = binding.noticesHtml
        button = binding.button
        titleTextView = binding.titleTextView
        descriptionTextView = binding.descriptionTextView
        binding.button.setOnClickListener {
            if (isButtonEnabled) {
                presenter.onLoginClicked()
            }
        }
        presenter.showScreen()
        return binding.root
    }

    override fun onPolicyCheckBoxClicked() {
        presenter.updateButtonState()
    }

    private fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String) {
        val field = createTextInputFieldWithLabel(fieldType, id, label, placeholder)
        field.findViewWithTag<TextInputEditText>(id).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                presenter.updateButtonState()
            }

            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }
        })
        formContainer.addView(field)
    }

    /** The value of the field with the id: a text input's text, a spinner's selected value's identifier. */
    private fun getValueFromViewWithTag(id: String): String =
        when (val view = formContainer.findViewWithTag<View>(id)) {
            is TextInputEditText -> view.text.toString()
            is Spinner -> activationSpinnerDataAdapters[id]?.values?.getOrNull(view.selectedItemPosition)?.identifier.orEmpty()
            else -> ""
        }

    private fun showNoticesHtml(html: String) {
        noticesHtml.visibility = View.VISIBLE
        noticesHtml.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        noticesHtml.movementMethod = LinkMovementMethod.getInstance()
    }

    /** The form's steps, on the activation pages' base presenter (the activation info, its texts, the brand). */
    private class Presenter(private val view: ActivationThirdPartyLoginFragment) :
        BasePresenter(view, ServiceLocator.activationUseCase()) {

        private val thirdPartyLoginType = findActivationType(ActivationInfo.Type.ThirdPartyLogin.id)

        /** Filled by showScreen: the fields sent and checked. */
        private val fields: MutableMap<String, ActivationInfo.Field> = HashMap()

        fun showScreen() {
            for ((name, field) in thirdPartyLoginType.form.orEmpty().toList().sortedBy { it.second }) {
                fields[name] = field
                if (ActivationInfo.Field.FieldType.fromString(field.type) == ActivationInfo.Field.FieldType.Select) {
                    view.formContainer.addView(view.createSpinnerInputField(name, field.values, field.label))
                } else {
                    view.addTextInputField(ActivationInfo.Field.FieldType.fromString(field.type), name, field.label,
                        field.placeholder)
                }
            }

            loadLegalRequirements()
            if (legalRequirements.isNotEmpty()) {
                view.prireRoPolicyContainer.addView(view.createPrireRoPolicyView(legalRequirements))
            }

            view.disableButton()
            updateButtonState()

            view.displayTitleText(localize(thirdPartyLoginType.title ?: "activation.tpl_login_screen.title"))
            view.displayDescriptionText(localize(thirdPartyLoginType.text ?: "activation.tpl_login_screen.text"))
            view.displayButtonText(localize("general.continue"))

            thirdPartyLoginType.noticesHtml?.takeIf { it.isNotEmpty() }?.let {
                view.showNoticesHtml(localizer.formatHtml(it, activationInfo.i18n))
            }
        }

        /** Every field that is not optional is filled, and every policy shown is accepted. */
        fun updateButtonState() {
            val filled = fields.all { (name, field) -> field.optional || view.getValueFromViewWithTag(name).isNotBlank() }
            if (filled && isFormComplete()) view.enableButton() else view.disableButton()
        }

        fun onLoginClicked() {
            // Without an endpoint, no request is made.
            val endpoint = thirdPartyLoginType.endpoint ?: return
            onActivationStarted()
            doWhenPrireRoPolicyChecked()
            val loginParams = fields.keys.associateWith { view.getValueFromViewWithTag(it) }
            DataModelProvider.activationDataModel.activateViaThirdPartyLogin(endpoint, brandCode, loginParams)
                .observe(view.viewLifecycleOwner) { result ->
                    when (result) {
                        is NetworkResult.Success -> result.data?.let { openAccount(it) }
                        is NetworkResult.Error -> {
                            AppLog.logException(result.exception)
                            view.showActivationError()
                        }
                        is NetworkResult.Loading -> AppLog.debug("activating via third-party login...")
                    }
                }
        }

        /** The answer's account is kept (a third-party client of the brand) and the event list shows its invitations. */
        private fun openAccount(response: TplInvitationResponse) {
            val brand = brandCode
            view.viewLifecycleOwner.lifecycleScope.launch {
                ServiceLocator.eventRepository().saveAccount(
                    DBAccount(
                        id = response.token,
                        type = DBAccount.Type.ThirdPartyClient,
                        branding = brand,
                        endpoint = response.endpoint,
                        token = response.token,
                    )
                )
                view.showEventListFragment(response.token)
            }
        }
    }

    private fun showActivationError() {
        showErrorDialog(childFragmentManager, 1601, "instantiation.activation_assistance", null, null)
    }
}
