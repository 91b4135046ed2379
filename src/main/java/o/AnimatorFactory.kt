package o

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

/** Property animators of a view (ClapView's clap icons): scale, vertical move and fade from one value to another. */
object AnimatorFactory {
    @JvmStatic
    fun scaleX(view: View, from: Float, to: Float): Animator = ObjectAnimator.ofFloat(view, View.SCALE_X, from, to)

    @JvmStatic
    fun scaleY(view: View, from: Float, to: Float): Animator = ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to)

    @JvmStatic
    fun moveY(view: View, from: Float, to: Float): Animator = ObjectAnimator.ofFloat(view, View.Y, from, to)

    @JvmStatic
    fun fade(view: View, from: Float, to: Float): Animator = ObjectAnimator.ofFloat(view, View.ALPHA, from, to)
}
