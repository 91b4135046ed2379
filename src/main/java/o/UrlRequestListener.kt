/*
 * Forwards web view messages to a callback and lets the UrlHandler decide whether a requested URL
 * is overridden.
 */
package o

import android.net.Uri

class UrlRequestListener(
        private val messageCallback: (String?) -> Unit,
        private val urlHandler: UrlHandler,
        private val urlCallback: (Uri) -> Unit
) : AppWebView.Listener {
    override fun onMessage(message: String?) {
        messageCallback.invoke(message)
    }

    override fun shouldOverrideUrl(uri: Uri): Boolean = urlHandler.handle(uri, urlCallback)
}
