package common

import android.content.Context

/**
 * The feed's video player repository (TopLevelFeedBlockCreator names it VideoPlayerRepository): it holds the one
 * player controller that the feed's video views share, made by [setup] as the app comes to the front; ComponentManager
 * closes it as the app goes to the background, which releases the player.
 */
class Repository private constructor() {
    var playerController: PlayerController? = null
        private set

    /** What the feed plays now, which app.AutoPlayController clears when no playable item is on screen. */
    val playbackState = PlaybackState()

    /** Makes the shared player, once. */
    fun setup(context: Context) {
        if (playerController == null) playerController = PlayerController(context.applicationContext)
    }

    fun close() {
        playerController?.release()
        playerController = null
    }

    companion object {
        val instance = Repository()

        @JvmStatic
        fun get(): Repository? = instance
    }
}
