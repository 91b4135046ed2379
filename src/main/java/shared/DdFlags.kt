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
}
