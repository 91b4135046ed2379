package o

import com.prirero.android.models.navdoc.WebViewNavDoc

/** What the web view of a video call is to do: nothing yet, or load the nav doc's page with its request headers. */
sealed class WebViewAction {
    object Idle : WebViewAction()

    class LoadUrl(val navDoc: WebViewNavDoc, val url: String, val requestHeaders: Map<String, String>) : WebViewAction()
}
