/*
 * Decides whether a menu row or a bottom navigation item can be opened while offline, and fetches
 * offline settings by key. Both checks return false when offline mode is disabled. Otherwise each
 * target or action is built into a function, and the item counts as available if any function's
 * parameters, or its nested "params" map, carry an id that the current OfflineNavigationStore
 * settings mark offline-enabled. Failing that, a runscript function whose "path" maps to a known
 * nav id qualifies if that nav id's settings have offline_enabled set.
 */
package o

import o.DatadogUserInfoProvider as ServiceLocator
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.spotmanmenu.rows.ItemRow

class OfflineAvailabilityChecker private constructor(
    private val offlineModeConfig: OfflineModeConfig,
    private val settingsApi: OfflineSettingsApi
) : OfflineAvailability {
    /**
     * Takes both dependencies from the ServiceLocator alias of DatadogUserInfoProvider.
     */
    constructor() : this(
        ServiceLocator.offlineModeConfig,
        ServiceLocator.offlineSettingsApi()
    )

    override suspend fun fetchSettings(key: String): Map<String, Any?>? {
        return runCatching {
            // A thrown exception or an unsuccessful response yields null, and a successful
            // response can still yield a null body.
            settingsApi.getSettings(key).takeIf { it.isSuccessful }?.body()
        }.getOrNull()
    }

    override fun isRowAvailableOffline(row: ItemRow): Boolean {

        if (!offlineModeConfig.isEnabled()) {
            return false
        }

        // A null target list becomes empty, so any() returns false.
        return row.target?.map { target ->
            FunctionFactory.fromTarget(target).build()
        }.orEmpty().any { function ->
            val parameters = function.parameters
            if (hasOfflineEnabledId(parameters)) return@any true
            // A "params" value that is not a map casts to null, which counts as not enabled.
            if (hasOfflineEnabledId(parameters?.get("params") as? Map<String, Any?>)) return@any true

            val packageName = parameters?.get("path") as? String
            // Rows require the exact name "runscript", while nav items ignore case, so "runScript"
            // with path "actions/open-agenda" qualifies only as a nav item, and only if the
            // "nav_agenda" settings have offline_enabled true.
            val functionName = function.uri.name

            val packageNameRef = navIdForPath(packageName)

            val offlineByPackageName =
                OfflineNavigationStore.current().offlineSettingsByNavId()

            (functionName == "runscript") && packageName != null && packageNameRef != null &&
                    (offlineByPackageName[packageNameRef]?.get("offline_enabled") == true)
        }
    }

    override fun isNavItemAvailableOffline(item: BottomNavItem): Boolean {

        if (!offlineModeConfig.isEnabled()) {
            return false
        }

        // Every action map is built into a function, and the first function that matches makes the
        // item available.
        return item.actions.map { action ->
            FunctionFactory.fromMap(action).build()
        }.any { function ->
            val parameters = function.parameters
            if (hasOfflineEnabledId(parameters)) return@any true
            if (hasOfflineEnabledId(parameters?.get("params") as? Map<String, Any?>)) return@any true

            val packageName = parameters?.get("path") as? String
            val functionName = function.uri.name

            val packageNameRef = navIdForPath(packageName)

            val offlineByPackageName =
                OfflineNavigationStore.current().offlineSettingsByNavId()

            functionName.equals("runscript", ignoreCase = true) && packageName != null && packageNameRef != null &&
                    (offlineByPackageName[packageNameRef]?.get("offline_enabled") == true)
        }
    }

    // Maps a script path to the navigation id whose offline settings apply to it.
    private fun navIdForPath(data: String?): String? = when (data) {
        "actions/open-agenda" -> "nav_agenda"
        "actions/scan-bcx" -> "nav_bcx_scan"

        else -> null
    }

    // Checks each known id key of the data against the offline settings.
    private fun hasOfflineEnabledId(data: Map<String, Any?>?): Boolean {
        // Keys are tried in the order id, _id, nav_id, fp_ext_id, and the first enabled one
        // returns true.
        if (data == null) return false

        val offlineByPackageName =
            OfflineNavigationStore.current().offlineSettingsByNavId()

        val id = data["id"] as? String ?: ""
        if (isOfflineEnabled(offlineByPackageName, id)) return true

        val _id = data["_id"] as? String ?: ""
        if (isOfflineEnabled(offlineByPackageName, _id)) return true

        val nav_id = data["nav_id"] as? String ?: ""
        if (isOfflineEnabled(offlineByPackageName, nav_id)) return true

        val fp_ext_id = data["fp_ext_id"] as? String ?: ""
        if (isOfflineEnabled(offlineByPackageName, fp_ext_id)) return true

        return false
    }

    private fun isOfflineEnabled(
        offlineByPackageName: Map<String, Map<String, Any?>?>,
        packageName: String
    ): Boolean {
        // Only the Boolean true passes, so a string "true", a missing entry or a null settings map
        // all give false.
        return offlineByPackageName[packageName]?.get("offline_enabled") == true
    }
}
