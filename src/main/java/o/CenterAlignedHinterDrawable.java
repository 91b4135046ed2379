/*
 * Note hinter drawable that fixes both horizontal and vertical alignment to center and passes its
 * other three arguments straight to the superclass.
 */
package o;

import android.graphics.drawable.Drawable;

import com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable;

public final class CenterAlignedHinterDrawable extends AlignedAnnotationHinterDrawable {
    public CenterAlignedHinterDrawable(Drawable drawable, HinterPopup popup, UploadStatus note) {
        super(drawable, popup, note, HorizontalAlignment.CENTER, VerticalAlignment.CENTER);
    }
}
