/*
 * Base for text-markup annotations on top of RectsAnnotation: it fixes the rect-change hook to do
 * nothing and builds a rating string through textResolver from the annotation's properties and
 * rects.
 */
package app

import android.graphics.RectF
import com.pspdfkit.internal.ld
import com.pspdfkit.internal.q1

abstract class MarkupTextAnnotation : RectsAnnotation {
    protected constructor(q: q1, z: Boolean) : super(q, z)

    protected constructor(i: Int) : super(i)

    /**
     * This is final and empty, so no subclass can react to rect changes here.
     */
    final override fun onRectsChanged(rectF: RectF, rectF2: RectF) {}

    fun buildRating(): String {
        // When rating() is false, the result is an empty string and textResolver is never called.
        return if (!rating()) {
            ""
        } else {
            val resolver: ld = textResolver
            val pageIndex = properties.a(1, Int.MIN_VALUE)
            val rects = getRects()
            // Text is only looked up when a page is set and there are rects.
            resolver.a(
                if (properties.a(1, Int.MIN_VALUE) != Int.MIN_VALUE && rects.isNotEmpty()) {
                    resolver.a(pageIndex, rects, false)
                } else {
                    emptyList()
                }
            )
        }
    }
}
