package common

import app.AppWebSocket
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.contentupdates.ContentUpdateManager
import o.DatadogUserInfoProvider
import o.EventSyncManager

/** The parts of the app's lifecycle observer (com.prirero.android.di.ComponentManager), from the service locator. */
object ComponentFactory {
    @JvmStatic
    fun createExecutor(): AppScriptsExecutor = DatadogUserInfoProvider.appScriptsExecutor()

    @JvmStatic
    fun createDeserializer(): UserStateHolder = UserStateHolder(DatadogUserInfoProvider.userInfoDeserializer())

    @JvmStatic
    fun createEventSyncManager(): EventSyncManager = DatadogUserInfoProvider.eventSyncManager()

    /** The app's socket to the current event's node (its signals). */
    @JvmStatic
    fun createTapTarget(): AppWebSocket = AppWebSocket()

    @JvmStatic
    fun createContentUpdateManager(): ContentUpdateManager = DatadogUserInfoProvider.contentUpdateManager()
}
