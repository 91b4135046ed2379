package com.prirero.android.activation

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.Spanned
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.eventlogin.ActivationEventLoginFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.PolicyClickableSpan
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.android.legalrequirements.policy.PolicyDialog
import com.prirero.android.shownKeys
import com.prirero.sisii16.R
import common.ApiConfig
import java.io.File
import java.util.concurrent.TimeUnit
import o.DatadogUserInfoProvider
import o.HttpClientProvider
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.StandInServer

/**
 * The event login page: an event password with policies shows the event's policy dialog; accepted, the sync.
 * The brand's legal documents, fetched as its login config loads, open from a policy link while offline; a later answer
 * of them that cannot be read keeps those stored, as one of the legal requirements does. The page and the dialog show
 * the login config's texts (the dialog's through the app's translations, before any event is joined).
 */
@RunWith(RobolectricTestRunner::class)
class EventLoginPolicyTest {

    private lateinit var server: StandInServer
    /**
     * activity and navHost are set only by openEventPolicies, so setOnline and anything that reads
     * them need that call first.
     */
    private lateinit var activity: PrireRoActivity
    private lateinit var navHost: NavHostFragment

    @Before
    fun start() {
        server = StandInServer.start(0)
        ApiConfig.setBaseUrl(server.baseUrl())
        DatadogUserInfoProvider.activationUseCase().setBrand("contoso")
    }

    @After
    fun stop() = server.stop()

    /**
     * Polls at most 1000 times, idling the main looper and sleeping 10 ms each round, and returns
     * without failing, so a state that is never reached shows up in the assertion that follows.
     */
    private fun idleUntil(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    /**
     * Offline means a network whose capabilities lack internet access; the active network itself
     * stays in place.
     */
    private fun setOnline(online: Boolean) {
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { if (online) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    /** The event password HARBOR entered on the event login page: the row of its policy in the dialog that opens. */
    private fun openEventPolicies(): Pair<EventPolicyDialog, LinearLayout> {
        activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        setOnline(true)
        val landingButton = navHost.requireView().findViewById<TextView>(R.id.landing_button)
        // The wait for Join lets the landing page load before navigate jumps straight to the event
        // login destination, past the landing button.
        idleUntil { landingButton.text == "Join" }
        navHost.navController.navigate(R.id.fragment_event_login)
        ShadowLooper.idleMainLooper()
        val page = navHost.childFragmentManager.primaryNavigationFragment as ActivationEventLoginFragment
        assertEquals(emptyList<String>(), shownKeys(page.requireView()))
        page.requireView().findViewById<TextInputLayout>(R.id.paxFieldTextInputLayout).editText!!.setText("ann@example.com")
        page.requireView().findViewById<TextInputLayout>(R.id.activationTextInputLayout).editText!!.setText("HARBOR")
        page.button.performClick()

        // The dialog is found by its tag on the nav host's child fragment manager, not through the
        // navigation controller.
        idleUntil { navHost.childFragmentManager.findFragmentByTag("event_policy_dialog") != null }
        val dialog = navHost.childFragmentManager.findFragmentByTag("event_policy_dialog") as EventPolicyDialog
        ShadowLooper.idleMainLooper()
        // In the row, child 0 is the policy's checkbox and child 1 is the label holding the link.
        return dialog to dialog.requireView().findViewById<LinearLayout>(R.id.spp_main_layout).getChildAt(0) as LinearLayout
    }

    @Test
    fun theEventsPoliciesAreAcceptedBeforeTheSync() {
        val (dialog, row) = openEventPolicies()
        assertEquals(listOf("Cancel", "OK"), listOf(R.id.cancel_button, R.id.ok_button)
            .map { dialog.requireView().findViewById<Button>(it).text.toString() })
        (row.getChildAt(0) as CheckBox).isChecked = true
        // The checkbox is ticked before OK is clicked, and only then is the sync expected to
        // follow with HARBOR as its code.
        dialog.requireView().findViewById<Button>(R.id.ok_button).performClick()

        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_sync }
        assertEquals(R.id.fragment_sync, navHost.navController.currentDestination?.id)
        assertEquals("HARBOR", navHost.navController.currentBackStackEntry?.arguments?.getString(SyncFragment.ACT_CODE))
    }

    @Test
    fun offlineAPolicyLinkOpensTheBrandsStoredDocument() {
        val (_, row) = openEventPolicies()
        // The PDF is looked for in the manager's cache directory, and the test goes offline only
        // once that file has content.
        val pdf = File(DatadogUserInfoProvider.legalRequirementsManager().cacheDir, "en_privacy-en.pdf")
        idleUntil { pdf.length() > 0 }
        setOnline(false)
        val label = row.getChildAt(1) as TextView
        (label.text as Spanned).getSpans(0, label.text.length, PolicyClickableSpan::class.java).single().onClick(label)
        ShadowLooper.idleMainLooper()

        // The policy dialog sits on the activity's fragment manager, not the nav host's.
        val policy = activity.supportFragmentManager.findFragmentByTag("policy_dialog") as PolicyDialog
        // Robolectric's shadow WebView records the last loadDataWithBaseURL call, so the HTML
        // shown and its base URL can be compared with the brand's document.
        val shown = shadowOf(policy.requireView().findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL
        assertEquals("https://legal.contoso.example/privacy", shown.baseUrl)
        assertTrue(shown.data, shown.data.startsWith("<h1>Privacy policy</h1>"))
        // ISO-8859-1 maps each byte to one character, so the file's first bytes can be compared as
        // the PDF header.
        assertTrue(pdf.readText(Charsets.ISO_8859_1).startsWith("%PDF-"))
    }

    /** An answer of the brand's documents that cannot be read keeps the documents and the ETag stored before it. */
    @Test
    fun anUnreadableDocumentsAnswerKeepsTheStoredDocuments() {
        val manager = DatadogUserInfoProvider.legalRequirementsManager()
        manager.makeCachedLegalDocumentRequest("contoso", javaClass.simpleName)
        idleUntil { manager.getCachedDocumentLegalUrlETag().isNotEmpty() }
        val eTag = manager.getCachedDocumentLegalUrlETag()
        val privacy = CachedLegalDocumentsStoreManager().getHtmlDocument("https://legal.contoso.example/privacy")
        assertEquals(2, privacy.htmlData.size)

        val other = MockWebServer()
        // The other server answers once, with an ETag header and an HTML body where documents are
        // expected.
        other.enqueue(MockResponse().setHeader("ETag", "\"other\"").setBody("<html>Down for maintenance</html>"))
        other.start()
        try {
            ApiConfig.setBaseUrl(other.url("/").toString())
            manager.makeCachedLegalDocumentRequest("contoso", javaClass.simpleName)
            // takeRequest waits up to 10 seconds and yields null if nothing came, so a missing
            // request fails this assertion instead of blocking.
            assertEquals("/legal/documents/contoso/cache-all", other.takeRequest(10, TimeUnit.SECONDS)?.requestUrl?.encodedPath)
            // Waits until the shared HTTP client runs no call, so the answer has been handled
            // before the stored values are compared.
            idleUntil { HttpClientProvider.getClient().dispatcher.runningCallsCount() == 0 }
        } finally {
            // The server is shut down in finally, so it stops even when an assertion fails.
            other.shutdown()
        }
        assertEquals(eTag, manager.getCachedDocumentLegalUrlETag())
        assertEquals(privacy, CachedLegalDocumentsStoreManager().getHtmlDocument("https://legal.contoso.example/privacy"))
    }

    /** A documents answer without an ETag is kept all the same, and its PDFs are fetched; one answered with an error keeps no ETag. */
    @Test
    fun aDocumentsAnswerWithoutAnETagFetchesItsPdfs() {
        val other = MockWebServer()
        other.start()
        try {
            // The body names a PDF on the same server, so it is enqueued after start, once that
            // server's URL is known. The answer has no ETag header.
            other.enqueue(MockResponse().setBody("""{"list_of_links":{},"list_of_pdf":{"en":"${other.url("/privacy-en.pdf")}"}}"""))
            // The second answer, a 500, goes to that PDF's request.
            other.enqueue(MockResponse().setResponseCode(500))
            ApiConfig.setBaseUrl(other.url("/").toString())
            DatadogUserInfoProvider.legalRequirementsManager().makeCachedLegalDocumentRequest("contoso", javaClass.simpleName)
            assertEquals("/legal/documents/contoso/cache-all", other.takeRequest(10, TimeUnit.SECONDS)?.requestUrl?.encodedPath)
            // The PDF request follows the documents request, so a documents answer that lacks an
            // ETag still leads to its PDFs being fetched.
            assertEquals("/privacy-en.pdf", other.takeRequest(10, TimeUnit.SECONDS)?.requestUrl?.encodedPath)
            idleUntil { HttpClientProvider.getClient().dispatcher.runningCallsCount() == 0 }
        } finally {
            other.shutdown()
        }
        // The PDF that was answered with an error has an empty ETag stored under its file name.
        assertEquals("", CachedLegalDocumentsStoreManager().getETag("en_privacy-en.pdf"))
    }

    /** A legal requirements answer that cannot be read fails the download and keeps the requirements stored before it. */
    @Test
    fun anUnreadableRequirementsAnswerFailsAndKeepsTheStoredOnes() {
        val manager = DatadogUserInfoProvider.legalRequirementsManager()
        val heard = ArrayList<String>()
        // The callback records each outcome in heard, and the waits below count its size.
        val callback = object : LegalRequirementsManager.LoadLegalRequirementsCallback {
            override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) { heard.add("success") }
            override fun onDownloadMissing() { heard.add("missing") }
            override fun onDownloadFailed(error: Throwable) { heard.add("failed") }
        }
        manager.getLegalRequirementsForBrandAndShortCode("contoso", "HARBOR", callback, javaClass.simpleName)
        idleUntil { heard.size == 1 }

        val other = MockWebServer()
        // The body is HTML where the requirements are expected.
        other.enqueue(MockResponse().setBody("<html>Down for maintenance</html>"))
        other.start()
        try {
            ApiConfig.setBaseUrl(other.url("/").toString())
            manager.getLegalRequirementsForBrandAndShortCode("contoso", "HARBOR", callback, javaClass.simpleName)
            idleUntil { heard.size == 2 }
        } finally {
            other.shutdown()
        }
        // The second request reports failed rather than missing or success.
        assertEquals(listOf("success", "failed"), heard)
        // The stored requirements are still the single privacy one from the first answer.
        assertEquals(listOf("privacy"), manager.getStoredLegalRequirements("contoso", "HARBOR").map { it.id })
    }

    /** An event list's documents answer without an address stores none, in place of the one stored before it. */
    @Test
    fun anEventListDocumentAnswerWithoutAnAddressStoresNone() {
        val manager = DatadogUserInfoProvider.legalRequirementsManager()
        manager.makeEventListLegalDocumentRequest("contoso")
        // The first answer stores the events link, and the wait ends once that link is read back.
        idleUntil { manager.getStoredEventListLegalDocumentLink() == "https://legal.contoso.example/events" }

        val other = MockWebServer()
        // An empty JSON object has no address for the event list's document.
        other.enqueue(MockResponse().setBody("{}"))
        other.start()
        try {
            ApiConfig.setBaseUrl(other.url("/").toString())
            manager.makeEventListLegalDocumentRequest("contoso")
            assertEquals("/legal/documents/contoso/event-list", other.takeRequest(10, TimeUnit.SECONDS)?.requestUrl?.encodedPath)
            // The stored link becomes empty rather than keeping the earlier one.
            idleUntil { manager.getStoredEventListLegalDocumentLink() == "" }
        } finally {
            other.shutdown()
        }
        // Checked again after the other server is shut down.
        assertEquals("", manager.getStoredEventListLegalDocumentLink())
    }
}
