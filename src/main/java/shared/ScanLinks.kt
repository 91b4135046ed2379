package shared

import common.DeepLinkConfig

/** The links an activation scan reads (`<scheme>://act?CODE`): their scheme is the app's deep link scheme. */
enum class ScanLinks {
    LINKS;

    fun scheme(): String = DeepLinkConfig.scheme
}
