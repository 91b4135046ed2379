/*
 * Hinter drawable that places its icon at the annotation's right, vertically centered, by passing
 * RIGHT and CENTER alignment to the aligned base class.
 */
package o;

import android.graphics.drawable.Drawable;

import com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable;

public final class RightCenterHinterDrawable extends AlignedAnnotationHinterDrawable {
    public RightCenterHinterDrawable(Drawable hinterIcon, AnnotationModel annotation, HinterProperties hinterProperties) {
        super(hinterIcon, annotation, hinterProperties, AlignedAnnotationHinterDrawable.HorizontalAlignment.RIGHT,
                AlignedAnnotationHinterDrawable.VerticalAlignment.CENTER);
    }
}
