/*
 * Opens a web view nav through OpenNav and drives the resulting AppWebView through the clients its
 * shadow exposes, without loading any page. The file chooser test calls onShowFileChooser twice:
 * once answering the permission request with denials, and once after granting the media
 * permissions. Each time it checks what the activity requested or started. The script test feeds
 * onPageFinished and then the evaluation callback's value. The link test asks
 * shouldOverrideUrlLoading about a web link and about an app function link.
 */
package com.prirero.android.fragments

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.sisii16.R
import o.AppWebView
import o.FunctionFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Web views: a page of a web view nav asks for a file; denied the media permissions, the page gets no
 * file and the app's settings open; with them granted the activity opens the chooser under request code 1004 and keeps the page's callback for the result. A link
 * to an app function runs on the screen; a web link stays in the view. The page's appear script runs after its load script.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewPageTest {

    private fun openWebNav(scripts: Map<String, String> = emptyMap()): Pair<PrireRoActivity, AppWebView> {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_landing && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        // The scripts map is merged into the OpenNav params, so keys such as onloadjs and
        // didappearjs sit beside _id and data_source. The doc has no type, yet the wait below
        // expects the web view destination.
        FunctionFactory.fromMap(mapOf("method" to "OpenNav", "params" to mutableMapOf<String, Any>(
            "_id" to "nav_web", "data_source" to mapOf("source_url" to "https://example.org/form")) + scripts))
            .build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)
        waited = 0
        while (navHost.navController.currentDestination?.id != R.id.fragment_webView && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as WebViewNavFragment
        // The web view is read as the first child of the web view container.
        return activity to fragment.requireView().findViewById<FrameLayout>(R.id.web_view_container).getChildAt(0) as AppWebView
    }

    @Test
    fun aPagesFileInputOpensTheChooserThroughTheActivityOnceTheMediaPermissionsAreGranted() {
        val (activity, webView) = openWebNav()
        val answers = mutableListOf<Array<Uri>?>()
        val callback = ValueCallback<Array<Uri>> { answers.add(it) }
        val chooser = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        // createIntent returns one fixed intent, so the test can check that the activity started
        // that exact instance.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = chooser
        }
        // Denied: the page's choice ends with no file and the app's settings open.
        shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, callback, params)
        // The request raised by the first call is answered with a denial for each permission it
        // asked for, however many there are.
        val asked = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // The callback is expected to receive null exactly once, meaning no file.
        assertEquals(listOf<Array<Uri>?>(null), answers)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // With the image and video media permissions granted, the second call is expected to go
        // straight to the chooser.
        shadowOf(activity.application).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, callback, params)
        ShadowLooper.idleMainLooper()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1004, started.requestCode)
        assertSame(chooser, started.intent)
        // The activity keeps the page's callback so the chooser's result can reach the page later.
        assertSame(callback, activity.fileChooserCallback)
    }

    @Test
    fun theAppearScriptRunsOnceTheLoadScriptsValueArrived() {
        val (_, webView) = openWebNav(mapOf("onloadjs" to "setUp()", "didappearjs" to "shown()"))
        // onPageFinished is called directly to stand for the end of a page load.
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://example.org/form")
        assertEquals("setUp()", shadowOf(webView).lastEvaluatedJavascript)

        // Answering the load script's evaluation with the JSON value null is what triggers the
        // appear script. Until then the last evaluated script is still setUp().
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue("null")
        assertEquals("shown()", shadowOf(webView).lastEvaluatedJavascript)
    }

    /**
     * A main-frame GET with a gesture, like the request a user's tap on a link produces.
     */
    private fun linkTo(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun aPagesAppFunctionLinkRunsOnTheScreenWhileWebLinksLoadInTheView() {
        val (activity, webView) = openWebNav()
        val client = shadowOf(webView).webViewClient

        // false lets the web view load the link itself, and no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(webView, linkTo("https://example.org/next")))
        assertNull(shadowOf(activity).nextStartedActivity)

        // true means the app handled the link: the openexternaluri function starts an ACTION_VIEW
        // intent for the uri given in its JSON.
        assertTrue(client.shouldOverrideUrlLoading(webView, linkTo("prirero://openexternaluri?{\"uri\":\"https://example.org/terms\"}")))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://example.org/terms"), started.data)
    }
}
