package shared

/** Whether the event being opened was opened from an interactive (live or app-script) notification. */
object PushState {
    @Volatile
    var isInteractive: Boolean = false
        private set

    fun setInteractive(interactive: Boolean) {
        isInteractive = interactive
    }
}
