package common

import android.util.Log

/**
 * The app's log: messages and failures go to the Android log under one tag.
 */
object AppLogger {
    private const val TAG = "PrireRo"

    @JvmStatic
    fun log(message: Any?) {
        if (message is Throwable) Log.e(TAG, message.message, message) else Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun logWithArgs(message: String?, args: Array<Any?>) {
        Log.d(TAG, "$message ${args.contentToString()}")
    }

    @JvmStatic
    fun logMessage(message: String?) = Log.d(TAG, message.toString())

    @JvmStatic
    fun logDebug(message: String?) = Log.d(TAG, message.toString())

    @JvmStatic
    fun debug(message: String?) = Log.d(TAG, message.toString())

    @JvmStatic
    fun logInfo(message: String?) = Log.i(TAG, message.toString())

    @JvmStatic
    fun warn(message: String?) = Log.w(TAG, message.toString())

    @JvmStatic
    fun logError(throwable: Throwable?) = Log.e(TAG, throwable?.message, throwable)

    /** An error message (the form PdfViewerPresenter calls). */
    @JvmStatic
    fun e(message: String?) = Log.e(TAG, message.toString())

    @JvmStatic
    fun w(message: String?) = Log.w(TAG, message.toString())

    @JvmStatic
    fun i(message: String?) = Log.i(TAG, message.toString())

    /** An error, logged with its stack trace (the form ShareHelper calls). */
    @JvmStatic
    fun e(throwable: Throwable?) = Log.e(TAG, throwable?.message, throwable)

    @JvmStatic
    fun logThrowable(throwable: Throwable?, message: String?) = Log.e(TAG, message, throwable)

    @JvmStatic
    @JvmOverloads
    fun error(message: String?, throwable: Throwable? = null) = Log.e(TAG, message, throwable)
}
