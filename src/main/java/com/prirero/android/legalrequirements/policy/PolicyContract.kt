package com.prirero.android.legalrequirements.policy

import java.io.File

/** The policy screen (a legal document shown in a web view) and its presenter. */
interface PolicyContract {

    interface PolicyView {
        fun showToolbarTitle(title: String)
        fun loadUrl(baseUrl: String)
        fun loadUrlWithData(baseUrl: String, data: String)
        fun loadUrlInCustomTabs(url: String)
        fun showOfflineAlertDialog(title: String, message: String, buttonLabel: String)
        fun showPreviousWebPageIfPossible(): Boolean
        fun showPdfSharingIcon()
        fun hidePdfSharingIcon()
        fun sharePdfFile(pdfFile: File)
    }

    interface PolicyPresenter {
        fun policyViewCreated()
        /** Whether the presenter handled the link (the web view then does not load it). */
        fun onOverrideUrlLoading(url: String): Boolean
        fun shareMenuItemClicked()
    }
}
