package o

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports caught errors and notes: they go to the device log under the tag "ErrorReporter", and a reported error is
 * also recorded as non-fatal in Crashlytics (when Firebase is set up in the process).
 */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    @JvmStatic
    fun report() {
        Log.e(TAG, "error")
    }

    @JvmStatic
    fun report(throwable: Throwable?) {
        Log.e(TAG, throwable?.message.orEmpty(), throwable)
        if (throwable != null) {
            try {
                FirebaseCrashlytics.getInstance().recordException(throwable)
            } catch (e: IllegalStateException) {
                // Firebase is not initialised in this process.
            }
        }
    }

    @JvmStatic
    fun report(throwable: Throwable?, message: String?) {
        Log.e(TAG, message.orEmpty(), throwable)
    }

    @JvmStatic
    fun reportError(throwable: Throwable?, message: String?) = report(throwable, message)

    @JvmStatic
    fun reportException(throwable: Throwable?) = report(throwable)

    @JvmStatic
    fun reportWithMessage(throwable: Throwable?, message: String?) = report(throwable, message)

    @JvmStatic
    fun exception(throwable: Throwable?, message: String?) = report(throwable, message)

    @JvmStatic
    fun logException(throwable: Throwable?, message: String?) = report(throwable, message)

    @JvmStatic
    fun logTagged(tag: String?, message: String?, throwable: Throwable?) {
        Log.w(tag ?: TAG, message.orEmpty(), throwable)
    }

    @JvmStatic
    fun log(message: String?) {
        Log.w(TAG, message.orEmpty())
    }

    @JvmStatic
    fun log(throwable: Throwable?) {
        Log.w(TAG, throwable?.message.orEmpty(), throwable)
    }
}
