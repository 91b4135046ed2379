/*
 * Runs after the permission request that comes before opening the WebView file chooser. If every
 * permission was granted it opens the chooser, and otherwise it cancels the pending request.
 */
package o

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

import com.prirero.android.PrireRoActivity

class FileChooserCallback(
    private val owner: AppWebView,
    private val activity: PrireRoActivity,
    private val callback: ValueCallback<Array<Uri>>?,
    private val params: WebChromeClient.FileChooserParams
) : (Map<String, Boolean>) -> Unit {
    override fun invoke(permissions: Map<String, Boolean>) {
        // all returns true for an empty map, so a result with no permissions in it still opens the
        // chooser.
        val permissionsGranted = permissions.all { it.value }

        if (permissionsGranted)
            AppWebView.openFileChooser(
                activity,
                callback,
                params
            )
        else {
            // The pending chooser callback gets null, meaning no file was chosen, so the page's
            // request is closed before the denial is reported.
            callback?.onReceiveValue(null)
            AppWebView.onPermissionsDenied(activity)
        }
    }
}
