package o

/** A setting kept as a string in the default preferences and given back to the app at start-up. */
object StoredSetting {
    @Volatile
    var value: String? = null
        private set

    @JvmStatic
    fun restore(stored: String?) {
        value = stored?.takeIf { it.isNotEmpty() }
    }
}
