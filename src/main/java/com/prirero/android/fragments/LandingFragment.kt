/*
 * Serves as the activation landing's view for ActivationPresenter. onViewCreated binds the
 * layout's views, routes each click to a presenter call and then starts the presenter. The
 * presenter drives the screen back through the show, hide and set methods below, which toggle
 * visibility or change text and images. The lateinit views are assigned before the presenter is
 * built, so its callbacks during init and start find them set.
 */
package com.prirero.android.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.ActivationInfo
import com.prirero.sisii16.R
import o.ActivationContract
import o.ActivationPresenter
import o.AndroidViewNavDirection

/**
 * The activation landing (`fragment_landing`), shown when nothing is installed: the welcome screen of
 * [ActivationPresenter], whose button opens the login config's activation page and whose universal app label opens
 * the universal login.
 */
class LandingFragment : ActivationPageFragment(), ActivationContract.ActivationViews {

    companion object {
        @JvmStatic
        fun navDirection(): AndroidViewNavDirection = object : AndroidViewNavDirection {
            override val actionId: Int = R.id.to_fragment_landing
            override val arguments: Bundle = Bundle()
        }
    }

    /**
     * Assigned in onViewCreated, so it must not be read before the view exists.
     */
    private lateinit var presenter: ActivationContract.ActivationCallbacks
    private lateinit var image: ImageView
    private lateinit var universalLabel: TextView
    private lateinit var scanIcon: View
    private lateinit var leftFooter: TextView
    private lateinit var centerFooter: TextView
    private lateinit var rightFooter: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_landing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These four are inherited fields, filled here so the base page code can reach this
        // layout's title, text, button and progress.
        titleTextView = view.findViewById(R.id.landing_title)
        descriptionTextView = view.findViewById(R.id.landing_description)
        button = view.findViewById(R.id.landing_button)
        progressBar = view.findViewById(R.id.landing_progress)
        image = view.findViewById(R.id.landing_image)
        universalLabel = view.findViewById(R.id.landing_universal_label)
        scanIcon = view.findViewById(R.id.landing_scan)
        leftFooter = view.findViewById(R.id.landing_footer_left)
        centerFooter = view.findViewById(R.id.landing_footer_center)
        rightFooter = view.findViewById(R.id.landing_footer_right)

        // The presenter is made only after every view above is bound, since it calls back into
        // them.
        presenter = ActivationPresenter(this)
        button.setOnClickListener { presenter.onButtonClick() }
        universalLabel.setOnClickListener { presenter.onLoginClick() }
        scanIcon.setOnClickListener { presenter.showScan() }
        leftFooter.setOnClickListener { presenter.onLeftFooterClick() }
        centerFooter.setOnClickListener { presenter.onOpenSourceClick() }
        rightFooter.setOnClickListener { presenter.onFooterClick() }
        // The listener fires on every layout pass. It passes on only a change of width or height:
        // 1080x1920 turning to 1920x1080 calls onSizeChanged(1920, 1080), while a view moved
        // without resizing calls nothing.
        view.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                presenter.onSizeChanged(right - left, bottom - top)
            }
        }
        // init runs before start, each once per view creation.
        presenter.init()
        presenter.start()
    }

    override fun createCustomTabsIntent(footer: ActivationInfo.Footer) {
        // Opens the footer's url as given in a Custom Tab.
        CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(footer.url))
    }

    override fun createMailIntent(footer: ActivationInfo.Footer) {
        // Here the footer's url holds an address, which gets the mailto: prefix for an
        // ACTION_SENDTO mail intent.
        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + footer.url)))
    }

    override fun hideFossLibraryLabel() {
        // GONE also frees the label's space in the footer row.
        centerFooter.visibility = View.GONE
    }

    override fun showFossLibraryLabel() {
        centerFooter.visibility = View.VISIBLE
    }

    override fun hideScanIcon() {
        scanIcon.visibility = View.GONE
    }

    override fun showScanIcon() {
        scanIcon.visibility = View.VISIBLE
    }

    override fun hideUniversalAppLabel() {
        universalLabel.visibility = View.GONE
    }

    override fun showUniversalAppLabel() {
        universalLabel.visibility = View.VISIBLE
    }

    override fun setCenterFooterLabel(text: String?) {
        centerFooter.text = text
    }

    override fun setLeftFooterLabel(text: String?) {
        leftFooter.text = text
    }

    override fun setRightFooterLabel(text: String?) {
        rightFooter.text = text
    }

    override fun setUniversalAppLabel(label: String?) {
        universalLabel.text = label
    }

    /** The app's own image: the splash image of the theme. */
    override fun showDefaultAppImage() {
        // The splash drawable is set first, and the event theme's "splash" style is applied after
        // it.
        image.setImageDrawable(resources.getDrawable(R.drawable.splashscreen, null))
        Themer.applyImage("splash", image, ThemeHelper.getInstance().eventTheme.getDefault())
    }

    /** The universal app's image: the app's icon. */
    override fun showUniversalAppImage() {
        // The icon comes from the package manager, so it is the installed app's launcher icon.
        image.setImageDrawable(requireContext().applicationInfo.loadIcon(requireContext().packageManager))
    }

    override fun themeUniversalAppImageBackgroundColor() {
        // The link colour fills the space behind the universal app's image.
        image.setBackgroundColor(ThemeHelper.getInstance().getLinkColor())
    }

    /** The open-source attributions screen. */
    override fun showOpenSourceDialog() {
        // The dialog is shown on the child manager under its TAG, so it belongs to this screen.
        com.prirero.android.attributions.OpenSourceDialogFragment().show(childFragmentManager, com.prirero.android.attributions.OpenSourceDialogFragment.TAG)
    }
}
