package o

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The offline banner's sources: the device's connection and the event's sync (offlineManager), and the sync itself. */
object OfflineComponents {
    /** Over the locator's current connectivity and sync (a new process, or test, has new ones). */
    @JvmStatic
    fun offlineManager(): OfflineManager =
        OfflineManager(DatadogUserInfoProvider.connectivity(), DatadogUserInfoProvider.eventSyncManager())

    @JvmStatic
    fun syncManager(): OfflineManager = offlineManager()
}

/** The connection as the banner shows it, the event sync's progress, a retry that reads the connection again. */
class OfflineManager(private val connectivity: NetworkStateMonitor, private val sync: EventSyncManager) {
    fun connectionStatus(): Flow<ConnectionStatus> =
        connectivity.statusFlow().map { if (it == NetworkState.Online) ConnectionStatus.Online else ConnectionStatus.Offline }

    fun syncState(): Flow<SyncState> = sync.syncing().asFlow().map { if (it) SyncState.InProgress else SyncState.Initial }

    fun retry() = connectivity.refresh()

    /** Syncs the current event now ([force] as EventSyncManager's forced sync). */
    fun startSync(force: Boolean) = sync.checkAndWrite(force)
}

/** The banner's connection state; Initial until the first state is known. */
enum class ConnectionStatus { Initial, Online, Offline }

/** The event sync's progress as the banner follows it: Initial while no sync runs. */
sealed class SyncState {
    object Initial : SyncState()
    object InProgress : SyncState()
}

/** The type of the banner's sync progress source, under the name OfflineBanner's field gives it. */
object getFirstByteStart {
    typealias AudioAttributesCompatParcelizer = OfflineManager
}
