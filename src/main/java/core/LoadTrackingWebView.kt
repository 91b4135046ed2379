/*
 * A WebView with JavaScript enabled whose client sets the public pageLoaded flag to true once a
 * page finishes loading.
 */
package core

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

class LoadTrackingWebView(context: Context) : WebView(context) {
    @JvmField
    var pageLoaded: Boolean = false

    init {
        settings.javaScriptEnabled = true

        // Captures the outer view so the anonymous client calls setPageLoaded on it, not on
        // itself.
        val self = this
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                self.setPageLoaded(true)
            }
        }
    }

    fun setPageLoaded(loaded: Boolean) {
        this.pageLoaded = loaded
    }
}
