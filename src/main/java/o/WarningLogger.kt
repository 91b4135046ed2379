package o

import android.util.Log

/** Writes a failure that the app goes on from to the log as a warning. */
object WarningLogger {
    private const val TAG = "Warning"

    @JvmStatic
    fun write(throwable: Throwable) {
        Log.w(TAG, throwable.message, throwable)
    }
}
