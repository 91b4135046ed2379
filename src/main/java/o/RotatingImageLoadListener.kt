/*
 * Image-load callback that, once loading completes, either spins the image view endlessly or
 * clears its animation, depending on a text flag, then shows the view.
 */
package o

import android.graphics.drawable.Drawable
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import o.GesturesDetectorWrapper as ImageLoader

class RotatingImageLoadListener internal constructor(private val rotatingFlag: String, private val imageView: ImageView) :
  ImageLoader.ImageLoadListener() {

  override fun onLoadingComplete(loadedImage: Drawable?) {
    imageView.run {
      // Only the text "true", in any letter case, starts the spin; any other value clears the
      // animation.
      if (rotatingFlag.equals("true", ignoreCase = true)) {
        // Pivoting at half the view's own width and height turns it in place, once per second.
        val anim =
          RotateAnimation(
            0.0f,
            359.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
          )
        anim.duration = 1000
        anim.interpolator = LinearInterpolator()
        anim.repeatCount = Animation.INFINITE
        startAnimation(anim)
      } else {
        animation = null
      }
    }
    ViewVisibility.show(imageView)
  }
}
