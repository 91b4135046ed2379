/*
 * Positions a hinter icon next to an annotation. The anchor sits at the right side of the
 * annotation's bounding box, halfway between top and bottom, and is mapped into view space, where
 * the horizontal offset is added. The drawable registers as a property listener on construction
 * and unregisters in release, recomputing the anchor when the property with id 9 changes.
 */
package o;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.pspdfkit.internal.rh;
import com.pspdfkit.internal.wp;

public final class LeftEdgeHinterDrawable extends BaseHinterDrawable implements rh {
    private final int offset;

    public LeftEdgeHinterDrawable(Drawable iconDrawable, AnnotationModel annotation, HinterProperties hinterProperties) {
        super(iconDrawable, annotation, hinterProperties);
        offset = hinterProperties.horizontalOffset;
        annotation.propertyManager.addOnAnnotationPropertyChangeListener(this);
        updatePosition();
    }

    @Override
    protected void updatePosition() {
        annotation.getBoundingBox(annotationBounds);
        // With top 100 and bottom 60 the anchor's y is 100 - 40 * 0.5 = 80, the vertical middle.
        anchor.set(annotationBounds.right, annotationBounds.top - (annotationBounds.top - annotationBounds.bottom) * 0.5f);
        super.updatePosition();
    }

    @Override
    public void onAnnotationPropertyChange(AnnotationModel annotation, int id, Object oldValue, Object newValue) {
        if (id == 9)
            updatePosition();
    }

    @Override
    public void release() {
        super.release();
        annotation.propertyManager.removeOnAnnotationPropertyChangeListener(this);
    }

    @Override
    public void updateBounds(Matrix matrix) {
        super.updateBounds(matrix);
        // Map the anchor point with the given matrix.
        wp.a(anchor, transformedPoint, matrix);

        // Added after the matrix mapping, so the offset is in view pixels rather than page units.
        transformedPoint.x += offset;
        boundingBox.top = transformedPoint.y - halfHeight;
        boundingBox.bottom = transformedPoint.y + halfHeight;
        boundingBox.left = transformedPoint.x - halfWidth;
        boundingBox.right = transformedPoint.x + halfWidth;

        // Rounds the float box into the integer rect.
        boundingBox.round(rect);
    }
}
