package o

import kotlinx.coroutines.CoroutineScope

/**
 * Where the app goes on without its connection: the offline dialog's "use offline" (DismissOfflineDialogAction) and
 * the connection receiver, when the dialog can no longer be shown, run checkAppVersion(isRefresh = true) in its scope.
 * The check reads the connectivity again (isRefresh) and, while the device is still offline, opens the offline home
 * as the openNav function does ("offline_home").
 */
class OfflineModeEntry(val scope: CoroutineScope) {
    /** The same scope under the name the connection receiver uses. */
    val read: CoroutineScope
        get() = scope

    suspend fun checkAppVersion(isRefresh: Boolean) {
        val connectivity = DatadogUserInfoProvider.connectivity()
        if (isRefresh) {
            connectivity.refresh()
        }
        if (connectivity.isOffline()) {
            ActionDispatcher.dispatch(mapOf("method" to "openNav", "params" to mapOf("nav_id" to "offline_home")))
        }
    }
}
