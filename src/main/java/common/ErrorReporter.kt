package common

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports handled errors: logs them and records them as non-fatal in Crashlytics (when Firebase
 * is set up); log() only logs a message or an error.
 */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    @JvmStatic
    fun report(error: Throwable) {
        Log.e(TAG, error.message, error)
        try {
            FirebaseCrashlytics.getInstance().recordException(error)
        } catch (e: IllegalStateException) {
            // Firebase is not initialised in this process.
        }
    }

    @JvmStatic
    fun log(message: Any?) {
        if (message is Throwable) Log.w(TAG, message.message, message) else Log.w(TAG, message.toString())
    }
}
