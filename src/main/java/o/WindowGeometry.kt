package o

import android.graphics.Rect

/** Window geometry (TextRowInflater.WindowMetricsInfo): a window's bounds. */
object WindowGeometry {

    /** The edges of a rectangle, compared by value. */
    data class RectBounds(val left: Int, val top: Int, val right: Int, val bottom: Int) {
        constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)
    }
}
