/*
 * Input view that, on gaining focus, stores ce.a(context, 16) in focusPadding. On losing focus, it
 * calls ce.a with that stored value and then ce.c on itself.
 */
package o

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import com.pspdfkit.internal.ce

internal open class PaddedFocusView : BaseInputView {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr){}

    /**
     * Holds 48 until focus is first gained, so losing focus before that passes 48.
     */
    private var focusPadding = 12 * 4

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            focusPadding = ce.a(getContext(), 16)
        } else {
            ce.a(getContext(), focusPadding)
            ce.c(this)
        }
    }
}
