/*
 * Forwards an animator's start and end events to the reveal widget's onRevealStart and
 * onRevealEnd, leaving cancel and repeat as the adapter's empty defaults.
 */
package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class RevealAnimatorListener(private val widget: RevealWidget) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animator: Animator) {
        widget.onRevealStart()
    }

    override fun onAnimationEnd(animator: Animator) {
        widget.onRevealEnd()
    }
}
