/*
 * Squiggly markup annotation, built either from an int and a list of rects or around an existing
 * q1 instance.
 */
package app

import android.graphics.RectF
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.internal.q1

class SquigglyAnnotation :
    MarkupTextAnnotation {
    constructor(
        i: Int,
        rectList: List<RectF>
    ) : super(i) {
        setRects(rectList)
    }

    constructor(nativeInstance: q1, fromNative: Boolean) : super(nativeInstance, fromNative)

    override fun annotationType(): AnnotationType {
        return AnnotationType.SQUIGGLY
    }
}
