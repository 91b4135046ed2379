/*
 * Reports whether the active network claims internet capability, answering false whenever the
 * application, the connectivity service or that network's capabilities cannot be had.
 */
package common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import o.ScheduledWriterCompanion

/** Whether the device is online now: its active network has internet access. */
object ConnectivityStatus {
    @JvmStatic
    fun isOnline(): Boolean {
        // runCatching turns a failure to reach the application into offline rather than a crash.
        val context = runCatching { ScheduledWriterCompanion.application }.getOrNull() ?: return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
