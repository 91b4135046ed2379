package o

import android.app.Activity
import android.graphics.Rect
import android.view.View

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Small helpers of the activity. */
object Utils {

    /** Loads the image at the url with Glide and hands it to onLoaded once it is there. */
    @JvmStatic
    fun loadUrl(url: String?, context: Context, onLoaded: (Bitmap) -> Unit) {
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                onLoaded(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /** Scrolls the screen (its scroll view) until the view is shown, once it is laid out. */
    @JvmStatic
    fun scrollTo(activity: Activity?, view: View) {
        view.post { view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), false) }
    }

    /** Hides the soft keyboard of the activity's focused view. */
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        DeviceUtils.hideSoftKeyboard(activity)
    }
}
