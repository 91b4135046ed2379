package o

/**
 * A listener of the player view's controls (o.PlayerContainerView calls it): the controls shown or hidden, and a tap
 * on the fullscreen or the subtitles button.
 */
interface PlayerControlsListener {
    fun onControlsVisibilityChanged(visible: Boolean)

    fun onFullscreenClick()

    fun onSubtitlesClick()
}
