package app

import android.graphics.RectF
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.internal.q1

class SquigglyAnnotation(
    i: Int,
    rectList: List<RectF>
) :
    MarkupTextAnnotation(i) {
    /**
     * Runs after the superclass constructor, so the given rects replace whatever it set.
     */
    init {
        setRects(rectList)
    }

    constructor(nativeInstance: q1, fromNative: Boolean) : super(nativeInstance, fromNative)

    override fun annotationType(): AnnotationType {
        return AnnotationType.SQUIGGLY
    }
}
