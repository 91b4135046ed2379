package common

import android.os.SystemClock
import o.AppLog
import o.AppStartTimeProvider

/**
 * The app's background timing (ComponentManager): as the app goes to the background a named timing starts
 * (`EventLogger.log("appLockTime")`; EventLogger is this class), and [stopTiming], as the app comes back to the front,
 * ends it, logs how long the app was away and hands that time to the app lock (o.AppStartTimeProvider).
 * A new process was away, before it started, for a time that it did not measure (the app was closed, or ended by the
 * system while away): its timing runs from the start, and its first start in front hands on an unbounded time away.
 */
object TimingTracker {
    private var name: String? = "appLockTime"
    /** When the running timing started; null for one that started before this process. */
    private var startedAt: Long? = null

    @JvmStatic
    @Synchronized
    fun log(name: String) {
        this.name = name
        startedAt = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    @Synchronized
    fun stopTiming() {
        val running = name ?: return
        name = null
        val away = startedAt?.let { SystemClock.elapsedRealtime() - it } ?: Long.MAX_VALUE
        AppLog.log(running + ": " + away + " ms")
        AppStartTimeProvider.getInstance().away(away)
    }
}
