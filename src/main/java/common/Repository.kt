package common

/**
 * The feed's video player repository (com/prirero/android/modules/feed/TopLevelFeedBlockCreator, out, names it
 * VideoPlayerRepository): ComponentManager closes it as the app goes to the background. No file in the build gives
 * it a player, so [close] has nothing to release yet.
 */
class Repository private constructor() {
    fun close() {
    }

    companion object {
        private val instance = Repository()

        @JvmStatic
        fun get(): Repository? = instance
    }
}
