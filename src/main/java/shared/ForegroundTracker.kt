package shared

/** Whether the host activity is in the foreground. */
object ForegroundTracker {
    @Volatile
    var isInForeground: Boolean = false
        private set

    fun setInForeground(inForeground: Boolean) {
        isInForeground = inForeground
    }
}
