package o

import androidx.fragment.app.FragmentManager
import com.prirero.android.lock.data.LockCommand
import core.AppLockManager
import java.util.concurrent.TimeUnit

/**
 * Runs on the main thread when the host comes to the front (a start after the background, a resume, a window change):
 * once the app lock's properties are loaded and the lock is on, it shows the set-lock screen while no code is set, or
 * the lock screen when the time the app was away (from the process going to the background to its return, not yet
 * checked; unbounded on a new start of the app) has reached the lock's expiration time in minutes; then the clock
 * restarts.
 */
class FragmentManagerTask(private val provider: AppStartTimeProvider, private val fragmentManager: FragmentManager) : Runnable {
    override fun run() {
        if (fragmentManager.isDestroyed) return
        AppLockManager.addLoadListener { properties ->
            // The properties may come after the host has stopped: a screen is shown, and the time away read, only while
            // it can take one.
            if (fragmentManager.isDestroyed || fragmentManager.isStateSaved) return@addLoadListener
            if (properties.isLockEnabled) {
                // A lock screen shown by an earlier run must be found by its tag, so its transaction is done first.
                fragmentManager.executePendingTransactions()
                if (DatadogUserInfoProvider.getAppLockService().userData == null) {
                    AppLockManager.getInstance().handleCommand(LockCommand.SHOW_SET_LOCK, fragmentManager)
                } else if (provider.elapsed() >= TimeUnit.MINUTES.toMillis(properties.expirationTime.toLong())) {
                    AppLockManager.getInstance().handleCommand(LockCommand.SHOW_LOCK, fragmentManager)
                }
            }
            provider.start()
        }
    }
}
