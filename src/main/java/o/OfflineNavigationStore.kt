package o

/**
 * The offline settings of the current event's navigation targets, by navigation id (each a map
 * holding "offline_enabled"). No file fills it yet, so it
 * finds no settings.
 */
class OfflineNavigationStore private constructor() {
    private val settingsByNavId = HashMap<String, Map<String, Any?>?>()

    fun offlineSettingsByNavId(): Map<String, Map<String, Any?>?> = settingsByNavId

    companion object {
        private val instance = OfflineNavigationStore()

        @JvmStatic
        fun current(): OfflineNavigationStore = instance
    }
}
