package app

import androidx.fragment.app.FragmentManager

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.lock.event.set.SetLockFragment
import com.prirero.android.lock.event.show.ShowLockFragment
import com.prirero.android.utils.ObjectMapperFactory
import app.LockSettings as LockUserData
import core.AppLockManager
import core.FragmentHelper
import o.DatadogUserInfoProvider as ServiceLocator
import o.ErrorLogger

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no lock state itself; lock data lives in secure preferences, keyed per event.
 */
object EventLockHelper {
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * load event lock data from shared preferences
     */
    fun loadLockData(): LockUserData? {
        var lockUserData: LockUserData? = null
        try {
            val secureSharedPreferences = ServiceLocator.read("event_lock_user_data_secure_preferences")
            // A missing entry or unparsable JSON ends in the catch, so the result is null.
            val jsonLockUserData = secureSharedPreferences.getString(eventKey(ServiceLocator.eventRepository().event), "")
            val mapper = ObjectMapperFactory.objectMapper()
            lockUserData = mapper.readValue(jsonLockUserData, LockUserData::class.java)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
        return lockUserData
    }

    /**
     * Display Lock screen set or verify lock based on stored lock data
     */
    @JvmStatic
    fun showLockScreen(fragmentManager: FragmentManager) {
        // Both checks switch to the IO dispatcher, so this returns before any lock screen appears.
        ServiceLocator.scope.launch {
            if (isLockEnabled()) {
                if (hasStoredLockData()) {
                    showLock(LockCommand.SHOW_LOCK, fragmentManager)
                } else {
                    showLock(LockCommand.SHOW_SET_LOCK, fragmentManager)
                }
            }
        }
    }

    /**
     * show lock screen either for set or verification
     */
    fun showLock(command: LockCommand, fragmentManager: FragmentManager) {
        // Rechecks the lock flag on the in-memory event and shows nothing while app start is
        // pending, whatever the command.
        if (ServiceLocator.eventRepository().hasEvent() && ServiceLocator.eventRepository().event.eventLockProperties?.isLockEnabled == true && !AppLockManager.isStartupInProgress()) {
            when (command) {
                LockCommand.SHOW_SET_LOCK -> {
                    showFragment(fragmentManager, SetLockFragment.newInstance())
                }

                LockCommand.SHOW_LOCK -> {
                    showFragment(fragmentManager, ShowLockFragment.newInstance())
                }

                else -> {
                    ErrorLogger.logWarning("EventLockHelper", "Lock command unknown!")
                }
            }
        }
    }

    /**
     * show the provided fragment
     */
    private fun showFragment(fragmentManager: FragmentManager, dialogFragment: androidx.fragment.app.DialogFragment) {
        // The fixed tag keeps a second lock dialog from being added while one is attached.
        if (fragmentManager.findFragmentByTag("event_lock_fragment") == null) {
            // The new dialog is not attached yet: the activity is that of the fragments already in the manager.
            FragmentHelper.prepareActivity(fragmentManager.fragments.firstOrNull()?.activity)
            dialogFragment.show(fragmentManager, "event_lock_fragment")
        }
    }

    /**
     * Save lock user data in shared preferences
     */
    fun saveLockData(lockUserData: LockUserData?): Boolean {
        // Failures are logged and reported as false instead of thrown.
        return try {
            val secureSharedPreferences = ServiceLocator.read("event_lock_user_data_secure_preferences")
            val mapper = ObjectMapperFactory.objectMapper()
            val jsonLockUserData = mapper.writeValueAsString(lockUserData)
            val editor = secureSharedPreferences.edit()
            // apply() writes asynchronously, so true means the write was queued, not persisted.
            editor.putString(lockKey(ServiceLocator.eventRepository().event), jsonLockUserData).apply()
            true
        } catch (e: Exception) {
            ErrorLogger.log(e)
            false
        }
    }

    /**
     * Get the event key
     */
    fun eventKey(event: PrireRoEvent) = "${event.eid}${event.pid}"

    /**
     * Check if an event lock is enabled
     */
    suspend fun isLockEnabled(): Boolean = withContext(ioDispatcher) {
        val dbt = ServiceLocator.eventRepository()
        val event: PrireRoEvent? = dbt.database.dao().getEvent(dbt.event.eid, dbt.event.pid)
        // A missing event or absent lock properties count as disabled.
        event?.eventLockProperties?.isLockEnabled ?: false
    }

    /**
     * Check if lock data for the event exists in shared preferences
     */
    suspend fun hasStoredLockData(): Boolean = withContext(ioDispatcher) {
        val dbt = ServiceLocator.eventRepository()
        val event: PrireRoEvent? = dbt.database.dao().getEvent(dbt.event.eid, dbt.event.pid)

        // Without a stored event, no lock data counts as present.
        if (event != null) {
            val secureSharedPreferences = ServiceLocator.read("event_lock_user_data_secure_preferences")
            secureSharedPreferences.contains(lockKey(ServiceLocator.eventRepository().event))
        } else {
            false
        }
    }

    /** Drops the event's lock data (the event's user left it after too many wrong codes). */
    fun remove(event: PrireRoEvent) {
        ServiceLocator.read("event_lock_user_data_secure_preferences").edit().remove(lockKey(event)).apply()
    }

    /**
     * Get the lock key for an event
     */
    fun lockKey(event: PrireRoEvent) = "${event.eid}${event.pid}"
}
