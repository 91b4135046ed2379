package com.prirero.android.activation.accountlogin.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentAccountLoginActivationLandingBinding
import com.prirero.sisii16.R
import o.AccountLoginContract
import o.AccountLoginPresenter

/**
 * The account login landing (fragment_account_login_landing, the page an activation info's "account_login" type
 * opens): title, description, the button of the login by a mailed link and the link to the login by e-mail and
 * password. Written: the navigation graph names this screen and its binding is in the first commit, but no file holds
 * the screen; its texts and steps are o.AccountLoginPresenter's.
 */
class ActivationAccountLoginLandingFragment : ActivationPageFragment(), AccountLoginContract.View {

    private lateinit var presenter: AccountLoginContract.Callbacks
    private var loginManually: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = AccountLoginPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAccountLoginActivationLandingBinding.inflate(inflater, container, false)
        titleTextView = binding.title
        descriptionTextView = binding.description
        button = binding.button
        loginManually = binding.loginManually
        binding.button.setOnClickListener {
            if (isButtonEnabled) {
                presenter.onEmailLoginClicked()
            }
        }
        binding.loginManually.setOnClickListener { presenter.onManualLoginClicked() }
        presenter.showTexts()
        return binding.root
    }

    override fun displayLoginManuallyText(text: String) {
        loginManually?.text = text
    }

    override fun showActivationEmailFragment(args: Bundle) {
        showFragment(R.id.fragment_email_login, args, true, false)
    }

    override fun showActivationAccountLoginFragment() {
        showFragment(R.id.fragment_account_login, Bundle(), true, false)
    }

    override fun onDestroyView() {
        loginManually = null
        super.onDestroyView()
    }
}
