package o

import android.util.Log

/**
 * Reports caught errors and notes. Crash reporting is an outside service, so reports go to the
 * device log under the tag "ErrorReporter".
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
