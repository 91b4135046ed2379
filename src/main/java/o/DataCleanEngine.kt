package o

/** Tells whether the application has finished its start-up set-up. */
object DataCleanEngine {
    @Volatile
    private var initialized = false

    @JvmStatic
    fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    @JvmStatic
    fun isInitialized(): Boolean = initialized
}
