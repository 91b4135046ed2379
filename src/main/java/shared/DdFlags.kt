package shared

/**
 * A process-wide on/off flag: whether the host activity is in the foreground. PrireRoActivity sets it on
 * resume (as ForegroundTracker, whose flag this is), turns it off when it is really paused, and reads it on
 * start; ActivityTracker reads it.
 */
object DdFlags {
    @JvmStatic
    fun isEnabled(): Boolean = ForegroundTracker.isInForeground

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        ForegroundTracker.setInForeground(enabled)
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
