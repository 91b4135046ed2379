/*
 * Listens for window insets and raises a frame layout's bottom margin so it is at least the
 * gesture inset plus a dimension resource.
 */
package o

import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import kotlin.math.max

class InsetsPaddingListener(
    private val target: InsetsTarget,
    private val params: FrameLayout.LayoutParams
) : View.OnApplyWindowInsetsListener {
    // Keeps the bottom margin clear of the mandatory system gesture area.
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val target: View = this.target
        val margin: Int = target.resources.getDimension(2131165747).toInt()
        // max keeps a larger existing margin, so repeated inset passes never shrink it.
        params.bottomMargin = max(
            insets.mandatorySystemGestureInsets.bottom + margin,
            params.bottomMargin
        )
        return insets
    }
}
