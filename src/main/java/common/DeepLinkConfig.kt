package common

/**
 * The URI scheme of the app's deep links (`<scheme>://act?CODE`, `invite?...`, `resetAppLock` ...).
 */
object DeepLinkConfig {
    var scheme: String = "prirero"
}
