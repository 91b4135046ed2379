package o

import android.view.View

/**
 * Routes the player's fullscreen button to the view's companion, which tells its controls listener.
 */
class FullscreenClickListener(private val view: PlayerContainerView) : View.OnClickListener {
    override fun onClick(v: View) {
        PlayerContainerView.notifyFullscreenClick(view)
    }
}
