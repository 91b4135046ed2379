package o

import android.preference.PreferenceManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockProperties
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.EventLockHelper as LockStateStore
import common.AppContextHolder
import o.DatadogUserInfoProvider as AppServices

internal class LockPresenter(
    private val lockStateStore: LockStateStore,
    private val event: PrireRoEvent,
    private val screen: VitalExecutorService.FingerprintView,
) : LockContract.LockController {

    /**
     * Stays 0 until loadAttemptsLeft runs; a wrong password before then drops it to -1 and
     * triggers the wipe.
     */
    private var attemptsLeft: Int = 0
    private var lockProperties: LockProperties

    init {
        MainThreadChecker.checkMainThread()
        // Throws if the event has no lock properties, so the event must carry them.
        lockProperties = event.eventLockProperties!!
    }

    override fun onFingerprintResume() {
        val lockState = LockStateStore.loadLockData()
        // Fingerprint needs both permission in the properties and a stored lock state.
        if (lockProperties.isFingerprintAllowed && lockState != null) {
            screen.showFingerprintDialogOnResume(lockState.useFingerprint)
        } else {
            screen.disableFingerprintAuth()
        }
    }

    override fun onPasswordEntered(password: String) {
        val lockState = LockStateStore.loadLockData() ?: return

        if (lockState.lockPassword == password) {
            // A password unlock turns the fingerprint flag off in the stored state.
            LockStateStore.loadLockData()?.let {
                it.useFingerprint = false
                LockStateStore.saveLockData(it)
            }
            // Storing -1 resets the counter, so the next load restarts from maxFailedAttempts.
            PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context)
                .edit().putInt("eventLeftAttempts", -1).apply()
            screen.hideView()
        } else {
            // Saved before the decrement so the count survives restarts; with 5 left, 4 is stored.
            PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context)
                .edit().putInt("eventLeftAttempts", attemptsLeft - 1).apply()
            attemptsLeft--
            if (attemptsLeft <= 0) {
                // No attempts left: drop the event's stored user data and leave the event (on the main thread: it
                // closes the lock screen and navigates; Room's suspend delete runs on its own executor)
                AppServices.scope.launch(Dispatchers.Main) {
                    lockStateStore.remove(event)
                    AppServices.userInfoDeserializer().deleteEvent(event)
                    screen.showEventList()
                }
            } else {
                screen.showError(
                    AppServices.localization().translate("event_lock.error.password_wrong", attemptsLeft)
                )
            }
        }
    }

    override fun loadAttemptsLeft() {
        // -1 means no failed attempts were stored, so the full limit applies
        attemptsLeft = if (PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context)
                .getInt("eventLeftAttempts", -1) == -1) {
            lockProperties.maxFailedAttempts
        } else {
            PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context)
                .getInt("eventLeftAttempts", -1)
        }
    }

    class EmptyTask private constructor() : Runnable {
        public lateinit var view: StartView

        constructor(view: StartView) : this() {
            this.view = view
        }

        override fun run() {
            Collections.emptyList<Any>()
        }
    }
}
