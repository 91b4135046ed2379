/*
 * Runs PolicyPresenterImpl against a recording view with the network switched off. Each view call
 * is appended to calls as a tagged string, so a test can compare the exact order of calls after
 * policyViewCreated. The three cases pass an HTML text, an empty text, and an empty text with only
 * a French copy in the legal document store.
 */
package com.prirero.android.legalrequirements

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.os.bundleOf
import org.robolectric.RuntimeEnvironment
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.policy.PolicyContract
import com.prirero.android.legalrequirements.policy.PolicyPresenterImpl
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The policy screen offline: the text handed to it is shown; without a text and without a stored copy of the
 * document in the device's language or English the user is told it cannot be loaded. The toolbar shows the title;
 * with no stored PDF there is nothing to share.
 */
@RunWith(RobolectricTestRunner::class)
class RestPolicyOfflineTest {

    /**
     * Shared by every open call and cleared between cases, so each comparison sees a single run's
     * calls.
     */
    private val calls = ArrayList<String>()

    /**
     * Each override records a prefix and its main argument; showPreviousWebPageIfPossible returns
     * false and records nothing.
     */
    private val view = object : PolicyContract.PolicyView {
        override fun showToolbarTitle(title: String) { calls.add("title:$title") }
        override fun loadUrl(baseUrl: String) { calls.add("url:$baseUrl") }
        override fun loadUrlWithData(baseUrl: String, data: String) { calls.add("data:$baseUrl:$data") }
        override fun loadUrlInCustomTabs(url: String) { calls.add("tabs:$url") }
        override fun showOfflineAlertDialog(title: String, message: String, buttonLabel: String) {
            calls.add("offline:$title")
        }
        override fun showPreviousWebPageIfPossible() = false
        override fun showPdfSharingIcon() { calls.add("share:on") }
        override fun hidePdfSharingIcon() { calls.add("share:off") }
        override fun sharePdfFile(pdfFile: File) { calls.add("pdf:${pdfFile.name}") }
    }

    @Before
    fun goOffline() {
        // Setting the active network info to null gives the offline state these tests rely on.
        val manager = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        shadowOf(manager).setActiveNetworkInfo(null)
    }

    /**
     * Only title, text and base URL are passed; policyViewCreated runs the flow before returning,
     * since the calls are checked right after.
     */
    private fun open(text: String) = PolicyPresenterImpl(view, bundleOf(
        PolicyPresenterImpl.TITLE_POLICY_ARG to "Privacy",
        PolicyPresenterImpl.TEXT_POLICY_ARG to text,
        PolicyPresenterImpl.BASE_URL_POLICY_ARG to "https://legal.example.invalid/privacy",
    )).policyViewCreated()

    @Test
    fun offlineShowsTheGivenTextElseTellsTheDocumentCannotLoad() {
        open("<p>Our policy</p>")
        // With a text, the text is loaded against the base URL, then the title is set and PDF
        // sharing is hidden.
        assertEquals(listOf("data:https://legal.example.invalid/privacy:<p>Our policy</p>", "title:Privacy", "share:off"), calls)

        calls.clear()
        open("")
        // An empty text while offline shows the load-error dialog, titled with its string key.
        assertEquals(listOf("offline:general.legal_document_load_error.title", "title:Privacy", "share:off"), calls)

        calls.clear()
        // A copy stored only in French matches neither the device language nor English, so the
        // result is the same error.
        CachedLegalDocumentsStoreManager().storeHtmlDocument(CachedLegalDocumentLink(
            "https://legal.example.invalid/privacy", listOf(CachedLegalDocumentData("fr", "<p>Notre politique</p>"))))
        open("")
        assertEquals(listOf("offline:general.legal_document_load_error.title", "title:Privacy", "share:off"), calls)
    }
}
