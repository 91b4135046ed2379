package shared

/** State of the host's session kept across activity results. */
class SessionState private constructor() {
    /** Set when the activity comes back from a started activity with OK or CANCELED. */
    @Volatile
    var returnedFromResult: Boolean = false

    companion object {
        private val instance = SessionState()

        @JvmStatic
        fun getInstance(): SessionState = instance
    }
}
