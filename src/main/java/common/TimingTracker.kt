package common

import android.os.SystemClock
import o.AppLog
import o.AppStartTimeProvider

/**
 * The app's background timing (ComponentManager): as the app goes to the background a named timing starts
 * (`EventLogger.log("appLockTime")`; EventLogger is this class), and [stopTiming], as the app comes back to the front,
 * ends it, logs how long the app was away and hands that time to the app lock (o.AppStartTimeProvider).
 */
object TimingTracker {
    private var name: String? = null
    private var startedAt = 0L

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
        val away = SystemClock.elapsedRealtime() - startedAt
        AppLog.log(running + ": " + away + " ms")
        AppStartTimeProvider.getInstance().away(away)
    }
}
