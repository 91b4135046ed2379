package common

import android.util.Log

/** The log of the app's scheduled jobs (PrireRoJobService). */
object JobLogger {
    private const val TAG = "PrireRoJob"

    @JvmStatic
    fun onJobStarted() {
        Log.d(TAG, "job started")
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }
}
