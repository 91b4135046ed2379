/*
 * Presenter for a legal-policy web screen. It reads a title, inline HTML and a base URL from the
 * bundle, then picks what to load. Online it loads the URL. Offline it loads the inline HTML or a
 * cached HTML document in the device language, with US English as a fallback. It also looks for a
 * cached PDF link in the device language. That lookup decides whether the share icon shows and is
 * the link that sharing uses, so policyViewCreated must run before shareMenuItemClicked can share
 * anything.
 */
package com.prirero.android.legalrequirements.policy

import android.content.Context
import android.os.Bundle
import android.os.Environment
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import java.io.File
import java.util.Locale
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import common.ConnectivityStatus
import common.LocaleHelper as LocaleProvider
import o.ScheduledWriterCompanion
import o.DatadogUserInfoProvider as ServiceLocator

class PolicyPresenterImpl(
    val view: PolicyContract.PolicyView,
    bundleArgs: Bundle?,
    private val cachedStoreManager: CachedLegalDocumentsStoreManager = CachedLegalDocumentsStoreManager()
) : PolicyContract.PolicyPresenter {

    /**
     * Title, text and baseUrl are all empty strings when the bundle is null or a key is missing.
     */
    private var title: String
    private var text: String
    private var baseUrl: String
    /**
     * Stays null until hideOrShowPdfSharingMenuItem runs, and also when no cached PDF matches the
     * device language.
     */
    private var cachedLegalPdfLink: CachedLegalPdfLink? = null

    init {
        title = ""
        text = ""
        baseUrl = ""
        bundleArgs?.let {
            title = it.getString(TITLE_POLICY_ARG, "")
            text = it.getString(TEXT_POLICY_ARG, "")
            baseUrl = it.getString(BASE_URL_POLICY_ARG, "")
        }
    }

    private val isDeviceOffline: Boolean
        get() = !ConnectivityStatus.isOnline()

    override fun policyViewCreated() {
        loadBaseUrl()
        view.showToolbarTitle(title)
        hideOrShowPdfSharingMenuItem()
    }

    /**
     * Offline with non-empty inline text, that text is loaded with baseUrl as its base. Offline
     * without it, the cached-document lookup handles the URL.
     */
    fun loadBaseUrl() {
        if (isDeviceOffline) {
            if (text.isEmpty()) {
                openCachedLegalDocument(baseUrl)
            } else {
                view.loadUrlWithData(baseUrl, text)
            }
        } else {
            view.loadUrl(baseUrl)
        }
    }

    fun hideOrShowPdfSharingMenuItem() {
        // The app identifier is the key for the cached PDF links.
        val cachedLegalPdfArray: Array<CachedLegalPdfLink> = cachedStoreManager.getPdfLinks(brandingName)
        initCachedLegalPdfEventually(cachedLegalPdfArray)
        if (cachedLegalPdfLink != null) {
            view.showPdfSharingIcon()
        } else {
            view.hidePdfSharingIcon()
        }
    }

    /**
     * Only an exact language match counts here, with no US fallback. For example, device "de" with
     * links only for "en" leaves the field null and hides the icon.
     */
    fun initCachedLegalPdfEventually(cachedLegalPdfArray: Array<CachedLegalPdfLink>) {
        val deviceLanguage = systemDefaultLanguage
        cachedLegalPdfLink = cachedLegalPdfArray.firstOrNull {
            it.language == deviceLanguage
        }
    }

    val brandingName: String
        get() = ScheduledWriterCompanion.getInstance().appIdentifier()

    /**
     * True means the presenter handled the URL and false lets the view load it. The offline branch
     * is checked first, so an offline ".pdf" link goes to the cache lookup, not to custom tabs.
     */
    override fun onOverrideUrlLoading(url: String): Boolean {
        return when {
            isDeviceOffline -> {
                openCachedLegalDocument(url)
                true
            }
            url.endsWith(PDF_FILE_EXT) -> {
                view.loadUrlInCustomTabs(url)
                true
            }
            else -> false
        }
    }

    fun openCachedLegalDocument(baseUrl: String?) {
        // A null baseUrl throws here because of !!. Only the second component of the stored
        // document is used.
        val (_, cachedLegalDocumentDataList) = cachedStoreManager.getHtmlDocument(baseUrl!!)
        // This guard makes sure the first() in getHtmlContentDependingFromDeviceLanguage always
        // finds an element.
        if (cachedLegalDocumentDataList.any { it.language == systemDefaultLanguage || it.language == Locale.US.language }) {
            val deviceLanguage = systemDefaultLanguage
            val htmlContentDependingFromDeviceLanguage =
                getHtmlContentDependingFromDeviceLanguage(deviceLanguage, cachedLegalDocumentDataList)
            view.loadUrlWithData(baseUrl, htmlContentDependingFromDeviceLanguage)
        } else {
            val localizer = ServiceLocator.localization()
            view.showOfflineAlertDialog(
                localizer.translate(ALERT_DIALOG_TITLE_I18N_KEY),
                localizer.translate(ALERT_DIALOG_MESSAGE_I18N_KEY),
                localizer.translate(ALERT_DIALOG_OK_I18N_KEY)
            )
        }
    }

    /**
     * Example: selected "fr" with cached "de" and "en" entries returns the "en" content. When
     * several entries share a language, the first in list order wins.
     */
    fun getHtmlContentDependingFromDeviceLanguage(
        selectedLanguage: String,
        cachedLegalDocumentDataList: List<CachedLegalDocumentData>
    ): String {
        val cachedLegalContentDataWithDeviceLanguage = cachedLegalDocumentDataList.filter {
            it.language == selectedLanguage
        }
        val cachedLegalContentDataList = if (cachedLegalContentDataWithDeviceLanguage.isEmpty()) {
            cachedLegalDocumentDataList.filter {
                val defLanguage = (Locale.US).language
                it.language == defLanguage
            }
        } else {
            cachedLegalContentDataWithDeviceLanguage
        }
        return cachedLegalContentDataList.first().htmlContent
    }

    override fun shareMenuItemClicked() {
        shareCachedPdfFile()
    }

    /**
     * The file name is rebuilt from the link with the same store manager. Nothing happens if the
     * link is null or the file is absent.
     */
    fun shareCachedPdfFile() {
        val cachedLegalPdfLink: CachedLegalPdfLink = cachedLegalPdfLink
            ?: return
        val pdfNameGenerator = LegalRequirementsManagerImpl(cachedStoreManager = cachedStoreManager)
        val pdfName: String = pdfNameGenerator.generatePdfName(cachedLegalPdfLink)
        val file = File(cacheDir, pdfName)
        if (file.exists()) {
            view.sharePdfFile(file)
        }
    }

    val cacheDir: File
        get() {
            val context: Context = ScheduledWriterCompanion.getInstance().applicationContext
            // External cache is used only when storage is mounted, and internal cache is the
            // fallback when externalCacheDir is null.
            return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                context.externalCacheDir ?: context.cacheDir
            } else {
                context.cacheDir
            }
        }

    val systemDefaultLanguage: String
        get() = LocaleProvider.systemLanguage()

    companion object {

        // Bundle keys the view must use when it builds the arguments for this presenter.
        const val TITLE_POLICY_ARG = "title_policy_arg"
        const val TEXT_POLICY_ARG = "text_policy_arg"
        const val BASE_URL_POLICY_ARG = "url_policy_arg"

        const val PDF_FILE_EXT = ".pdf"

        const val ALERT_DIALOG_TITLE_I18N_KEY = "general.legal_document_load_error.title"
        const val ALERT_DIALOG_MESSAGE_I18N_KEY = "general.legal_document_load_error.body"
        const val ALERT_DIALOG_OK_I18N_KEY = "general.ok"
    }
}
