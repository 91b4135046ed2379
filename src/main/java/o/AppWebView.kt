package o

import android.content.Context
import android.net.Uri
import android.webkit.ValueCallback
import app.MethodValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.result.NetworkResult
import common.EventReader
import common.PermissionHelper
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import shared.EventRepository
import shared.RepositoryProvider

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
    private val apiClient by lazy { ApiClient(DatadogUserInfoProvider.httpClient()) }
    private val eventHolder by lazy { RepositoryProvider.getRepository() }
    private val eventRefresher get() = EventReader.instance

    /** A request that a page sent, as it was caught: the body it carries and its headers. */
    class InterceptedRequest(val body: String?, val headers: Map<String, String>)

    /** The web view's client; [outer] is the web view that it serves. */
    open inner class InterceptingClient : WebViewClient() {
        val outer: AppWebView get() = this@AppWebView
    }

    /** Sends a page's caught requests through the app's HTTP client; a success carries the body unread. */
    class ApiClient(private val client: OkHttpClient) {
        suspend fun get(url: String, headers: Map<String, String>) = send("GET", url, null, headers)

        suspend fun post(url: String, body: String?, headers: Map<String, String>) = send("POST", url, body ?: "", headers)

        suspend fun put(url: String, body: String?, headers: Map<String, String>) = send("PUT", url, body ?: "", headers)

        private suspend fun send(method: String, url: String, body: String?, headers: Map<String, String>): NetworkResult<ResponseBody> =
            withContext(Dispatchers.IO) {
                try {
                    val requestHeaders = headers.toHeaders()
                    val requestBody = body?.toRequestBody(requestHeaders["Content-Type"]?.toMediaTypeOrNull())
                    val request = Request.Builder().url(url).headers(requestHeaders).method(method, requestBody).build()
                    val response = client.newCall(request).execute()
                    if (response.isSuccessful) {
                        NetworkResult.Success(response.body!!)
                    } else {
                        response.close()
                        NetworkResult.Error(IOException("HTTP ${response.code} for $method $url"), response.code)
                    }
                } catch (e: IOException) {
                    NetworkResult.Error(e)
                }
            }
    }

    init {
        webViewClient = object : InterceptingClient() {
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

    /** Runs the load script, then, once its value arrived (app.MethodValueCallback), the appear scripts while the view is shown. */
    @Suppress("UNCHECKED_CAST")
    fun initialLoad() {
        val js = onLoadJs ?: return runAppearScripts()
        evaluateJavascript(js, MethodValueCallback(this) as ValueCallback<String>)
    }

    private fun runAppearScripts() {
        if (isActive) {
            willAppearJs?.let(::evaluateJs)
            didAppearJs?.let(::evaluateJs)
        }
    }

    companion object {
        fun getApiClient(view: AppWebView): ApiClient = view.apiClient

        fun getEventHolder(view: AppWebView): EventRepository = view.eventHolder

        fun getEventRefresher(view: AppWebView): EventReader = view.eventRefresher

        fun openFileChooser(activity: PrireRoActivity, callback: ValueCallback<Array<Uri>>?, params: WebChromeClient.FileChooserParams) {
            activity.fileChooserCallback = callback
            activity.startActivityForResult(params.createIntent(), 1004)
        }

        fun onPermissionsDenied(activity: PrireRoActivity) = PermissionHelper.openAppSettings(activity)

        /** The load script's value arrived: the appear scripts run. */
        @JvmStatic fun onValueReceived(view: AppWebView) = view.runAppearScripts()

        /** Confirming the dialog that reports the denied file access opens the app's settings, where it is granted. */
        @JvmStatic fun onDialogConfirmed(activity: PrireRoActivity) = PermissionHelper.openAppSettings(activity)
    }
}
