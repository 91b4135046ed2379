package app

/**
 * Feature switches read from the environment and server configuration.
 */
interface FeatureConfigProvider {
    fun isPersonDynamicExtension(code: String): Boolean
    fun updateConfig(envConfig: Map<String, Any?>?, serverConfig: Map<String, Any?>?)
    fun isDynamicContentUpdateMessagesEnabled(): Boolean
    fun isDynamicContentUpdateEnabled(): Boolean
    fun isLocalNavigationEnabled(): Boolean
    fun refreshThrottleSeconds(): Int
    fun loadDelayMillis(): Long
    fun isFeedSupported(): Boolean
    fun isOfflineModeEnabled(): Boolean
    fun isNotificationsLegacy(): Boolean
    fun isNativeFrontloaderLegacy(): Boolean
    fun isBlockingUsersEnabled(): Boolean
}
