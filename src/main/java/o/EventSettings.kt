package o

/**
 * The synced event's settings: its dynamic extensions and config, handed over by the sync
 * (EventSyncManager.applyEvent), and the timing of the sync's upkeep. No file names config keys for the
 * timing, so it is fixed: an event is synced again once its last sync is [SYNC_INTERVAL_SECONDS] old, and
 * the sync looks again [REFRESH_DELAY_MILLIS] after each sync.
 */
class EventSettings {
    @Volatile
    var dynamicExtensions: Map<String, Any> = emptyMap()
        private set

    @Volatile
    var config: Map<String, Any> = emptyMap()
        private set

    fun applyConfig(dynamicExtensions: Map<String, Any>, config: Map<String, Any>) {
        this.dynamicExtensions = dynamicExtensions
        this.config = config
    }

    /** [applyConfig] under the name the sync calls it by. */
    fun applyExtensions(dynamicExtensions: Map<String, Any>, config: Map<String, Any>) = applyConfig(dynamicExtensions, config)

    fun register(dynamicExtensions: Map<String, Any>, config: Map<String, Any>) = applyExtensions(dynamicExtensions, config)

    fun syncIntervalSeconds(): Long = SYNC_INTERVAL_SECONDS

    fun refreshDelayMillis(): Int = REFRESH_DELAY_MILLIS

    companion object {
        const val SYNC_INTERVAL_SECONDS = 300L
        const val REFRESH_DELAY_MILLIS = 60_000
    }
}
