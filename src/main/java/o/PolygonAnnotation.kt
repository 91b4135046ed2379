package o

import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.LineEndType
import com.pspdfkit.internal.ik
import com.pspdfkit.internal.q1

import android.graphics.PointF

open class PolygonAnnotation : ShapeAnnotationBase {
    final override val type get() = AnnotationType.POLYGON

    /**
     * Create a new polygon annotation.
     *
     * @param pageIndex The page index for where this annotation will be located.
     * @param points The points for this polygon annotation.
     */
    constructor(pageIndex: Int, points: List<PointF>?) : super(pageIndex) {
        // The points pass through this check before they are stored.
        ik.a(points as Any?, "points")
        propertyStore.a(103, points)
    }

    constructor(nativeAnnotation: q1, generateInstantId: Boolean) :
        super(nativeAnnotation, generateInstantId)

    /**
     * A polygon is closed, so neither end gets a line-end marker.
     */
    final override fun lineEnds() = ValuePair.create(LineEndType.NONE, LineEndType.NONE)
    /**
     * The copy is rebuilt from the current property data and prepared before it is returned.
     */
    final override fun createCopy(): AnnotationBase = PolygonAnnotation(q1(internalData.properties), true).apply {
        this.internalData.prepareForCopy()
    }
}
