package common

import java.net.Inet4Address
import java.net.NetworkInterface

/** The device's network: whether it is online and its IP address. */
object NetworkState {
    @JvmStatic
    fun isOnline(): Boolean = ConnectivityStatus.isOnline()

    /** The first IPv4 address of an active interface other than loopback, or "" when there is none. */
    @JvmStatic
    fun ipAddress(): String = runCatching {
        NetworkInterface.getNetworkInterfaces().toList()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }?.hostAddress
    }.getOrNull() ?: ""

    /** [ipAddress] under the name the POST requests send it by (o.PostRequestTask's localip header). */
    @JvmStatic
    fun localIpAddress(): String = ipAddress()
}
