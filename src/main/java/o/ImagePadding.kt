package o

import android.view.View
import androidx.core.view.doOnLayout

/**
 * Pads an image by a share of its size: the callback gets the view's laid-out width (at once when
 * the view is laid out already, else after its first layout).
 */
object ImagePadding {

    interface Callback {
        fun onPadding(numPadding: Int)
    }

    @JvmStatic
    fun applyPadding(view: View, callback: Callback) {
        view.doOnLayout { callback.onPadding(it.width) }
    }
}
