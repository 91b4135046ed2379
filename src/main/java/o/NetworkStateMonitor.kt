package o

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import common.ConnectivityStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.StateFlow

/**
 * The device's connectivity as a state: Online or Offline, kept up to date from the system's
 * default-network callbacks.
 */
class NetworkStateMonitor(context: Context) : app.SignalStrengthMonitor {
    private val state = MutableStateFlow(if (ConnectivityStatus.isOnline()) NetworkState.Online else NetworkState.Offline)

    init {
        context.getSystemService(ConnectivityManager::class.java)?.registerDefaultNetworkCallback(
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    state.value = NetworkState.Online
                }

                override fun onLost(network: Network) {
                    state.value = NetworkState.Offline
                }
            }
        )
    }

    fun networkState(): StateFlow<NetworkState> = state

    fun isOffline(): Boolean = state.value == NetworkState.Offline

    /** The connectivity as the bottom bar follows it (this monitor knows only online and offline). */
    fun connectionStates(): Flow<ConnectionState> =
        state.map { if (it == NetworkState.Online) ConnectionState.Online else ConnectionState.Offline }

    /** The connectivity as the side menu follows it (the same states). */
    fun onNetworkStateChangedFlow(): Flow<ConnectionState> = connectionStates()

    fun isConnected(): Boolean = !isOffline()

    /** The connectivity as the offline dialog follows it (the same states). */
    fun statusFlow(): Flow<NetworkState> = state

    /** Reads the device's connectivity again now. */
    fun refresh() {
        state.value = if (ConnectivityStatus.isOnline()) NetworkState.Online else NetworkState.Offline
    }
}
