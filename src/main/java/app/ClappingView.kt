package app

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The clapping area of the virtual session screen (fragment_virtual_session's clapping_view).
 */
class ClappingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
