package o

import android.os.Looper
import core.AppLockManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app lock: the lock manager answers from the bundled properties.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockTest {

    private fun idle(rounds: Int) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    private fun loadLockProperties() {
        AppLockManager.getInstance().load()
        var waited = 0
        while (AppLockManager.isStartupInProgress() && waited++ < 500) idle(1)
    }

    @Test
    fun theLockManagerFollowsTheBundledPropertiesPastItsHiddenKey() {
        loadLockProperties()
        // app_lock.json has the lock on; the stored-password flag sits under a hidden key, read as unset
        assertTrue(AppLockManager.getInstance().isLockActive())
    }
}
