package o

import android.graphics.RectF
import com.pspdfkit.annotations.Annotation as AnnotationBase
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.internal.ik
import com.pspdfkit.internal.q1

open class NoteAnnotation : AnnotationBase {
    final override val type: AnnotationType
        get() = AnnotationType.NOTE

    /**
     * Creates a new note annotation.
     *
     * @param pageIndex The index of the page that this note annotation appears on.
     * @param annotationRect The location and size of the note annotation.
     * @param contents The contents of this note annotation.
     * @param iconName The icon name of this note annotation.
     */
    constructor(pageIndex: Int, annotationRect: RectF?, contents: String?, iconName: String?) : super(pageIndex) {
        // The rect and contents pass through these checks before anything is stored; iconName is
        // stored without one.
        ik.a(annotationRect, "annotationRect")
        ik.a(contents as Any?, "contents")
        propertyStore.a(9, annotationRect)
        propertyStore.a(3, contents)
        propertyStore.a(4000, iconName)
        // Each new note starts with this property set to false.
        propertyStore.a(4001, false)
    }

    constructor(nativeAnnotation: q1, generateInstantId: Boolean) : super(nativeAnnotation, generateInstantId)

    /**
     * A note keeps no size-dependent state, so resizing has nothing to update.
     */
    final override fun onResized(oldBounds: RectF, newBounds: RectF) {}

    final override fun createCopy(): AnnotationBase {
        // The copy is rebuilt from the current property data with a newly generated instant id.
        val copy = NoteAnnotation(q1(internalData.properties), true)
        copy.internalData.prepareForCopy()
        return copy
    }

    final override fun canEdit(): Boolean {
        // Notes always report that they cannot be edited.
        return false
    }
}
