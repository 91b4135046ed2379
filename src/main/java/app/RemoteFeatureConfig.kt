/*
 * Turns two loosely typed config maps into typed feature answers. updateConfig stores them, and
 * before it runs every field is empty, so each query returns its fallback. Most manifest queries
 * read an entry shaped {"enabled": {"android": Boolean}, "version": String} and compare its
 * version, parsed by Version.read, which turns a missing or bad string into 0.0.0. Each update
 * replaces a stored value whole rather than merging into it.
 */
package app

class RemoteFeatureConfig : FeatureConfigProvider {

    private var personDynamicExtensions: List<String> = listOf()

    private var appConfig: Map<String, Any?> = mapOf()

    private var manifestConfig: Map<String, Any?> = mapOf()

    override fun isPersonDynamicExtension(code: String): Boolean {
        return personDynamicExtensions.contains(code)
    }

    override fun updateConfig(
        envConfig: Map<String, Any?>?,
        serverConfig: Map<String, Any?>?
    ) {
        // Any exception is swallowed, and assignments made before it are kept. A null argument or
        // an absent or mistyped key leaves the old value in place.
        kotlin.runCatching {
            @Suppress("UNCHECKED_CAST")
            (envConfig?.get("personDynamicExtensions") as? List<String>)?.let {
                this.personDynamicExtensions = it
            }

            // toMap stores a copy, so later changes to the caller's map are not seen here.
            serverConfig?.let {
                (it["app"] as? Map<String, Any?>)?.let { m ->
                    this.appConfig = m.toMap()
                }

                (it["manifest"] as? Map<String, Any?>)?.let { m ->
                    this.manifestConfig = m.toMap()
                }
            }
        }
    }

    override fun isDynamicContentUpdateMessagesEnabled(): Boolean {
        // Without a manifest entry the feature stays on
        val config = manifestConfig["dynamic-content-update-messages"] as? Map<String,Any?>
            ?: return true
        // An entry without enabled.android counts as off. With android true and version ">=1.2.0",
        // the version reads as 1.2.0 and passes, so the result is true.
        val enabled = (config["enabled"] as? Map<String,Any?>)
            ?.get("android") as? Boolean
            ?: return false

        return enabled && Version.read(config["version"] as? String) >= Version(1,0,0)
    }

    override fun isDynamicContentUpdateEnabled(): Boolean {
        // Without a manifest entry the feature stays on
        val config = manifestConfig["dynamic-content-update"] as? Map<String,Any?>
            ?: return true
        val enabled = (config["enabled"] as? Map<String,Any?>)
            ?.get("android") as? Boolean
            ?: return false

        return enabled && Version.read(config["version"] as? String) >= Version(1,0,0)
    }

    override fun isLocalNavigationEnabled(): Boolean {
        // Unlike the dynamic-content flags, a missing entry here means off.
        val config = manifestConfig["local-navigation"] as? Map<String,Any?>
            ?: return false
        val enabled = (config["enabled"] as? Map<String,Any?>)
            ?.get("android") as? Boolean?: return false

        return enabled && Version.read(config["version"] as? String) >= Version(1,0,0)
    }

    override fun refreshThrottleSeconds(): Int {
        // Only an Int is accepted; a value of any other type gives 10.
        return (appConfig["refresh_throttle"] as? Int) ?: 10
    }

    override fun loadDelayMillis(): Long {
        // The default of 3 seconds becomes 3000 ms, and the multiplication is done as Long.
        return ((appConfig["load_delay"] as? Int) ?: 3) * 1000L
    }

    override fun isFeedSupported(): Boolean {
        val config = manifestConfig["feed"] as? Map<String, Any?>
        // A missing entry reads as 0.0.0, so the feed is off; "1.1.0" passes and "1.0.9" fails.
        return Version.read(config?.get("version") as? String) >= Version(1, 1, 0)
    }

    override fun isOfflineModeEnabled(): Boolean {
        val map = manifestConfig.get("offline-mode") as? Map<String, Any?>
            ?: return false
        return (map.get("enabled") as? Map<String, Any?>)
            ?.get("android") as? Boolean
            ?: false
    }

    override fun isNotificationsLegacy(): Boolean {
        val config = manifestConfig["notifications"] as? Map<String, Any?>
        // A missing entry reads as 0.0.0, so it counts as legacy.
        return Version.read(config?.get("version") as? String) < Version(1, 1, 0)
    }

    override fun isNativeFrontloaderLegacy(): Boolean {
        val config = manifestConfig["native-frontloader"] as? Map<String, Any?>
        // Parts compare as numbers, so "1.3.0" is legacy because 3 is below 20.
        return Version.read(config?.get("version") as? String) < Version(1, 20, 0)
    }

    override fun isBlockingUsersEnabled(): Boolean {
        val config = manifestConfig["blocking-users"] as? Map<String, Any?>
        return (config?.get("enabled") as? Map<String, Any?>)?.get("android") as? Boolean ?: false
    }
}
