package o

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Keeps the time the app was away, from the process going to the background to its return (common.TimingTracker, on
 * the process lifecycle), until the app lock (o.FragmentManagerTask) checks it, and runs the tasks that check it on the
 * main thread. The lock's clock restarts, with no time away, as the app starts, on unlock and at each check; time in
 * the app's screens never counts. The process's first start in front hands on the unmeasured time away before the
 * process, unbounded, so a new start of the app is checked as a return after the expiration time is.
 */
class AppStartTimeProvider private constructor() {
    /** When the lock's clock last restarted. */
    @Volatile
    var startTime: Long = 0L
        private set

    @Volatile
    private var away = 0L

    fun start() {
        startTime = SystemClock.elapsedRealtime()
        away = 0L
    }

    /** The app lock's code was set and its screen closed: the clock restarts (o.StartupTimeListener). */
    fun signalStartupComplete() = start()

    /**
     * The app came back after [millis] away. A longer time away that no check has read yet (the app came back into a
     * screen without the lock, such as the live stream) is kept for the next check.
     */
    fun away(millis: Long) {
        away = maxOf(away, millis)
    }

    /** Milliseconds the app was away since [start] (the longest time away not yet checked). */
    fun elapsed(): Long = away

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
