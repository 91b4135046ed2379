package o

import android.content.Context
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.prirero.android.PrireRoActivity
import common.PermissionHelper

/**
 * The app's web view: it hands the links a page opens to its listener, runs the nav doc's load and
 * appear scripts, and answers a page's file input through PrireRoActivity (permissions first, then
 * the system chooser, whose result the activity delivers under request code 1004).
 */
class AppWebView(context: Context) : WebView(context) {

    interface Listener {
        fun onMessage(message: String?)

        fun shouldOverrideUrl(uri: Uri): Boolean
    }

    var onUrlRequestedListener: Listener? = null
    var progressListener: ((Int) -> Unit)? = null
    var isActive: Boolean = false
    var onLoadJs: String? = null
    var willAppearJs: String? = null
    var didAppearJs: String? = null
    private var pageLoaded = false

    init {
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                onUrlRequestedListener?.shouldOverrideUrl(request.url) ?: false

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                pageLoaded = true
                initialLoad()
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressListener?.invoke(newProgress)
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams
            ): Boolean {
                val activity = findActivity() ?: return false
                activity.setResultCallback(FileChooserCallback(this@AppWebView, activity, filePathCallback, fileChooserParams))
                return true
            }
        }
    }

    fun load(url: String, headers: Map<String, String>) = loadUrl(url, headers)

    fun evaluateJs(js: String) = evaluateJavascript(js, null)

    /** A page already loaded before the scripts were set has not run them yet. */
    fun needsInitialLoad(): Boolean = pageLoaded

    /** Runs the load script, then the appear scripts while the view is shown. */
    fun initialLoad() {
        onLoadJs?.let(::evaluateJs)
        if (isActive) {
            willAppearJs?.let(::evaluateJs)
            didAppearJs?.let(::evaluateJs)
        }
    }

    companion object {
        fun openFileChooser(activity: PrireRoActivity, callback: ValueCallback<Array<Uri>>?, params: WebChromeClient.FileChooserParams) {
            activity.fileChooserCallback = callback
            activity.startActivityForResult(params.createIntent(), 1004)
        }

        fun onPermissionsDenied(activity: PrireRoActivity) = PermissionHelper.openAppSettings(activity)
    }
}
