package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Fades [view] in (showAnimator) and out (hideAnimator, which leaves it invisible unless it is cancelled). */
class ViewFadeAnimator(val view: View) {
    val showAnimator: Animator = AnimatorFactory.fade(view, 0f, 1f)

    val hideAnimator: Animator = AnimatorFactory.fade(view, 1f, 0f).apply {
        addListener(object : AnimatorListenerAdapter() {
            private var cancelled = false

            override fun onAnimationStart(animation: Animator) {
                cancelled = false
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) view.visibility = View.INVISIBLE
            }
        })
    }

    /** Stops both fades, so that the next one starts from its own first value. */
    fun reset() {
        showAnimator.cancel()
        hideAnimator.cancel()
    }
}
