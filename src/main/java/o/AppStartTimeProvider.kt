package o

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Keeps the time the app was started, last unlocked, went to the background (ComponentManager) or was last checked
 * by the app lock (o.FragmentManagerTask), and runs the tasks that check it on the main thread.
 */
class AppStartTimeProvider private constructor() {
    @Volatile
    var startTime: Long = 0L
        private set

    fun start() {
        startTime = SystemClock.elapsedRealtime()
    }

    /** The app lock's code was set and its screen closed: the clock restarts (o.StartupTimeListener). */
    fun signalStartupComplete() = start()

    /** Milliseconds since [start]. */
    fun elapsed(): Long = SystemClock.elapsedRealtime() - startTime

    companion object {
        private val instance = AppStartTimeProvider()
        private val handler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun getInstance(): AppStartTimeProvider = instance

        @JvmStatic
        fun instance(): AppStartTimeProvider = instance

        @JvmStatic
        fun reset() = instance.start()

        @JvmStatic
        fun post(task: Runnable) {
            handler.post(task)
        }

        @JvmStatic
        fun attach(task: Runnable) = post(task)
    }
}
