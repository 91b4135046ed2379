package com.prirero.android.activation.sso

import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.browser.customtabs.CustomTabsIntent
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentActivationPageSsoBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import common.ApiConfig
import o.SsoActivationContract
import o.SsoActivationPresenter

/**
 * The SSO activation page (fragment_sso, the page an activation info's "sso" type opens): its text, the brand's
 * policies and the button that opens the page's endpoint in a browser tab; the sign-in there ends in the app's
 * activation link. Written: the navigation graph names this screen and its binding is in the first commit, but no
 * file holds the screen; its texts and steps are o.SsoActivationPresenter's.
 */
class ActivationSsoFragment : ActivationPageFragment(), SsoActivationContract.View {

    private lateinit var presenter: SsoActivationContract.Presenter
    private var scrollView: ScrollView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = SsoActivationPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentActivationPageSsoBinding.inflate(inflater, container, false)
        button = binding.button
        descriptionTextView = binding.text
        scrollView = binding.scrollview
        binding.button.setOnClickListener {
            if (isButtonEnabled) {
                presenter.onActivateClicked()
            }
        }
        presenter.onViewReady()
        return binding.root
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        scrollView?.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun onPolicyCheckBoxClicked() {
        presenter.updateButtonState()
    }

    override fun showNoticesHtml(html: String) {
        descriptionTextView.append(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT))
    }

    /** A full address, or one under ApiConfig's base (as the public login's endpoint). */
    override fun openActivationUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        val address = if (url.startsWith("http")) url else ApiConfig.baseUrl() + url.removePrefix("/")
        CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(address))
    }

    override fun onDestroyView() {
        scrollView = null
        super.onDestroyView()
    }
}
