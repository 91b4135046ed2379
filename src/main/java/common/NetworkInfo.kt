package common

import java.net.NetworkInterface

/** The device's Wi-Fi interface as the app's pages ask for it. */
object NetworkInfo {
    /** The Wi-Fi hardware address ("AA:BB:..."), or null where the system does not give it to apps. */
    @JvmStatic
    fun getMacAddress(): String? = runCatching {
        NetworkInterface.getByName("wlan0")?.hardwareAddress?.joinToString(":") { "%02X".format(it) }
    }.getOrNull()
}
