package common

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.DatadogUserInfoProvider

/**
 * Runs app function urls from outside a screen (a tapped card block): each url goes out, in list order, as its own
 * EXECUTE_PRIRERO_FUNCTION broadcast, which the launcher activity's function receiver runs on the screen shown.
 */
object UrlActionHandler {
    @JvmStatic
    fun handleUrls(urls: List<String>) {
        val broadcasts = LocalBroadcastManager.getInstance(DatadogUserInfoProvider.application)
        for (url in urls) {
            broadcasts.sendBroadcast(Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").putExtra("target", url))
        }
    }
}
