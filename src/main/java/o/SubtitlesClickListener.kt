package o

import android.view.View

/**
 * Routes the player's subtitles button to the view's companion, which tells its controls listener.
 */
class SubtitlesClickListener(private val view: PlayerContainerView) : View.OnClickListener {
    override fun onClick(v: View) {
        PlayerContainerView.notifySubtitlesClick(view)
    }
}
