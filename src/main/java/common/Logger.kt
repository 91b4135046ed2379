/*
 * Writes the app's messages to Android's log under one tag, at info level for plain messages and
 * error level for failures, with a throwable's stack trace when one is passed.
 */
package common

import android.util.Log

/** The app's log. */
object Logger {
    private const val TAG = "PrireRo"

    @JvmStatic
    fun log(message: Any?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun error(message: Any?) {
        Log.e(TAG, message.toString())
    }

    @JvmStatic
    fun error(tag: String?, message: String?, error: Throwable?) {
        Log.e(tag ?: TAG, message, error)
    }

    @JvmStatic
    fun logException(error: Throwable?) {
        Log.e(TAG, error?.message, error)
    }
}
