/*
 * Makes a view visible and animates its layout height from its current height to a target over one
 * second, decelerating.
 */
package o

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

object ViewHeightAnimator {

  fun animateHeight(view: View, targetHeight: Int) {
    val currentHeight = view.height
    view.visibility = View.VISIBLE

    ValueAnimator.ofInt(currentHeight, targetHeight).apply {
      // Each frame writes the height into the layout params and requests layout so the change
      // takes effect.
      addUpdateListener { valueAnimator ->
        view.layoutParams.apply { height = valueAnimator.animatedValue as Int; view.requestLayout() }
      }
      interpolator = DecelerateInterpolator()
      duration = 1000
      start()
    }
  }
}
