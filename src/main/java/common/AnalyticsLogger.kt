package common

import android.util.Log

/** Log of the analytics events' own warnings (a payload built without its document, ...). */
object AnalyticsLogger {
    private const val TAG = "Analytics"

    @JvmStatic
    fun logWarning(message: String?) {
        Log.w(TAG, message ?: "")
    }
}
