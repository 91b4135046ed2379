package o

import android.util.Log

/**
 * Debug logging to the device log under the tag "DebugLog".
 */
object DebugLog {
    private const val TAG = "DebugLog"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun error() {
        Log.e(TAG, "error")
    }

    @JvmStatic
    fun verbose() {
        Log.v(TAG, "verbose")
    }
}
