/*
 * Defines the footer contract as a nullable MediaFormat plus two nested interfaces. Actions covers
 * primary and secondary clicks, reload, close and back. Controls lets the caller set the left,
 * center and right labels, show or hide icons and labels, theme an image background, show a
 * dialog, and build intents from an ActivationInfo.Footer. Both extend the matching
 * ActivationViews base interfaces.
 */
package o

import android.media.MediaFormat
import com.prirero.android.models.ActivationInfo

public interface FooterView {
    public val mediaFormat: MediaFormat?

    public interface Actions : ActivationViews.BaseActions {
        fun onPrimaryClick()
        fun onSecondaryClick()
        fun onReload()
        fun onClose()
        fun onBack()
    }

    interface Controls : ActivationViews.BaseControls {
        fun createCustomTabsIntent(footer: ActivationInfo.Footer)
        fun createMailIntent(footer: ActivationInfo.Footer)
        fun hideFossLibraryLabel()
        fun hideScanIcon()
        fun hideUniversalAppLabel()
        fun setCenterFooterLabel(text: String?)
        fun setLeftFooterLabel(text: String?)
        fun setRightFooterLabel(text: String?)
        fun setUniversalAppLabel(label: String?)
        fun showDefaultAppImage()
        fun showFossLibraryLabel()
        fun showOpenSourceDialog()
        fun showScanIcon()
        fun showUniversalAppImage()
        fun showUniversalAppLabel()
        fun themeUniversalAppImageBackgroundColor()
    }
}
