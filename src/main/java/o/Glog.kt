package o

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log

/** The app's log: messages go to logcat under the app's tag; debug messages only in debuggable builds. */
class Glog private constructor() {
    private var debug = false

    fun init(context: Context) {
        debug = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    fun d(message: String) {
        if (debug) Log.d(TAG, message)
    }

    fun e(message: String, error: Throwable?) {
        Log.e(TAG, message, error)
    }

    companion object {
        private const val TAG = "Prirero"
        private val instance = Glog()

        @JvmStatic
        fun getInstance(): Glog = instance
    }
}
