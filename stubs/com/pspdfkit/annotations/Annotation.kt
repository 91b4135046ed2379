// Stand-in for PSPDFKit's Annotation (PSPDFKit is not served by any registry): an annotation on a page, its values
// kept in a property map under PSPDFKit's keys (internal.AnnotationProperties). The first commit's PSPDFKit files
// name it AnnotationBase (o.NoteAnnotation) and its map propertyStore as well as properties.
package com.pspdfkit.annotations

import android.graphics.RectF
import com.pspdfkit.internal.AnnotationProperties
import com.pspdfkit.internal.q1
import java.util.Date

abstract class Annotation {
    /** The data behind the annotation: its property map, and whether it belongs to a document's annotations yet. */
    class InternalData(@JvmField val properties: AnnotationProperties) {
        @JvmField
        var attached = false

        /** A copy starts on no document. */
        fun prepareForCopy() {
            attached = false
        }
    }

    @JvmField
    val internalData: InternalData

    val properties: AnnotationProperties get() = internalData.properties
    val propertyStore: AnnotationProperties get() = internalData.properties

    protected constructor(pageIndex: Int) {
        internalData = InternalData(AnnotationProperties())
        properties.a(AnnotationProperties.PAGE_INDEX, pageIndex as Any)
        properties.a(AnnotationProperties.MODIFICATION_DATE, Date())
    }

    /** An annotation over a copy of the given data's properties. */
    protected constructor(data: q1, generateInstantId: Boolean) {
        internalData = InternalData((data.properties as? AnnotationProperties)?.copy() ?: AnnotationProperties())
    }

    abstract val type: AnnotationType

    abstract fun createCopy(): Annotation

    /** Told when the box changes size. */
    open fun onResized(oldBounds: RectF, newBounds: RectF) {}

    open fun canEdit(): Boolean = true

    fun getPageIndex(): Int = properties.a(AnnotationProperties.PAGE_INDEX, Int.MIN_VALUE)

    fun getContents(): String? = properties.c(AnnotationProperties.CONTENTS) as String?

    fun setContents(contents: String?) = properties.a(AnnotationProperties.CONTENTS, contents)

    /** The annotation's box in PDF coordinates, copied into [out] (a new rect when null). */
    fun getBoundingBox(out: RectF?): RectF {
        val result = out ?: RectF()
        (properties.c(AnnotationProperties.BOUNDING_BOX) as RectF?)?.let { result.set(it) }
        return result
    }

    fun getColor(): Int = properties.a(AnnotationProperties.COLOR, 0)

    /** The colour as "#RRGGBB". */
    fun getColorString(): String = String.format("#%06X", getColor() and 0xFFFFFF)
}
