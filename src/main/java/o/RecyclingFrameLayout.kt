/*
 * A frame layout whose recycle call is forwarded to each direct child that implements xk, leaving
 * other children untouched.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.pspdfkit.internal.xk

class RecyclingFrameLayout : FrameLayout, xk {

    /**
     * The shorter constructors chain down to the three-argument one, passing null attributes and a
     * zero default style attribute.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Recycles every direct child that is itself recyclable.
    override fun recycle() {
        for (i in 0 until childCount) {
            (getChildAt(i) as? xk)?.recycle()
        }
    }
}
