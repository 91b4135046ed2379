package common

import android.util.Log

/** Debug builds' trace of received notification items (shown in the log instead of as a notification). */
object DebugNotifications {
    object Receiver {
        @JvmStatic
        fun showItemReceived(urls: List<String>?) {
            Log.d("DebugNotifications", "item received: $urls")
        }
    }
}
