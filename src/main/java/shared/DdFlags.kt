package shared

/**
 * A process-wide on/off flag: PrireRoActivity turns it off when it is really paused, and
 * ActivityTracker reads it.
 */
object DdFlags {
    @Volatile
    private var enabled = false

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * The remote switch "prefetch_session_validation": with it on, a live app-script push for the event already
     * active plays at once, without a notification. No remote configuration is in the code, so it stays off.
     */
    @Volatile
    @JvmStatic
    var prefetchSessionValidation: Boolean = false

    @JvmStatic
    fun get_prefetch_session_validation(): Boolean = prefetchSessionValidation
}
