/*
 * Starts list sessions on the held host and builds reveal animators for reveal widgets. start
 * hands the source, config and both callbacks to the host's load, then wraps the controller and
 * host in a new session and records it as current. createRevealAnimator does not use that state,
 * but on API 21 and up it needs a reveal spec already set on the widget.
 */
package o

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils
import java.util.concurrent.atomic.AtomicReference

class ListSessionController(@JvmField val value: ComposeAnimationHost) {
    @JvmField
    val currentSession: AtomicReference<ListSession?> = AtomicReference(null)

    fun start(
        listItemSource: ListItemSource,
        listConfig: ListConfig,
        onItems: (List<ListItemModel>) -> Unit,
        onEvent: (ListEvent) -> Unit
    ): ListSession {
        // Loading runs before the session is created, so callbacks fired synchronously during load
        // still see the previous value in currentSession.
        value.load(listItemSource, listConfig, onItems, onEvent)
        val session = ListSession(this, value)
        // A plain set, so each start call replaces whatever session was recorded before.
        currentSession.set(session)
        return session
    }

    companion object {
        /** Animates the reveal property and, on API 21+, runs a native circular reveal alongside it. */
        @JvmStatic
        fun createRevealAnimator(widget: RevealWidget, centerX: Float, centerY: Float, endRadius: Float): Animator {
            val animator = ObjectAnimator.ofObject(
                widget,
                RevealWidget.SpecProperty.PROPERTY,
                RevealWidget.SpecEvaluator.EVALUATOR,
                RevealWidget.RevealSpec(centerX, centerY, endRadius)
            )
            if (Build.VERSION.SDK_INT >= 21) {
                // The spec's current radius is the native reveal's start radius, so there is no
                // fallback when it is missing.
                val spec = widget.getRevealSpec()
                    ?: throw IllegalStateException("Caller must set a non-null RevealInfo before calling this.")
                val startRadius = spec.radius
                // The widget must also be a View, and the centre is truncated, for example 10.7
                // becomes 10.
                val circularReveal = ViewAnimationUtils.createCircularReveal(
                    widget as View,
                    centerX.toInt(),
                    centerY.toInt(),
                    startRadius,
                    endRadius
                )
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(animator, circularReveal)
                return animatorSet
            }
            return animator
        }
    }
}
