/*
 * Keeps a hint drawable anchored at the first point of an ink, polyline or polygon annotation. The
 * constructor registers for property changes and computes the anchor, onAnnotationPropertyChange
 * recomputes it for keys 100 and 103, and release unregisters. transform calls the superclass and
 * wp.a, then rebuilds the drawable's bounds from position.
 */
package o;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.rh;
import com.pspdfkit.internal.wp;

import java.util.ArrayList;
import java.util.List;

public final class NoteMultilineAnnotationHinterDrawable extends AnnotationHinterDrawable implements rh {
    public NoteMultilineAnnotationHinterDrawable(Drawable drawable, PdfAnnotation annotation, HinterConfiguration configuration) {
        super(drawable, annotation, configuration);
        annotation.annotationProvider.addOnAnnotationPropertyChangeListener(this);
        // Sets firstPoint at once instead of waiting for the first property change.
        updatePoints();
    }

    @Override
    protected final void updatePoints() {
        if (this.annotation.getType() == AnnotationType.INK) {
            // For ink, a null result becomes an empty list and only the first point of the first
            // inner list is used.
            List list = ((PdfInkAnnotation) this.annotation).properties.a(100, List.class);
            if (list == null) {
                list = new ArrayList<>();
            }
            List firstLine;
            if (list.size() > 0) {
                firstLine = (List) list.get(0);
            } else {
                firstLine = new ArrayList<>();
            }
            // With no points, firstPoint keeps the value it already had, including one from an
            // earlier update.
            if (!firstLine.isEmpty()) {
                this.firstPoint = (PointF) firstLine.get(0);
            }
        } else if (this.annotation.getType() == AnnotationType.POLYLINE) {
            List<PointF> points = ((PdfPolylineAnnotation) this.annotation).getPoints();
            if (!points.isEmpty()) {
                this.firstPoint = points.get(0);
            }
        } else {
            if (this.annotation.getType() != AnnotationType.POLYGON) {
                // Any other type fails here, including on the call made from the constructor.
                throw new AssertionError("NoteMultilineAnnotationHinterDrawable class supports only ink, polyline and polygon annotations.");
            }
            List<PointF> points2 = ((PdfPolygonAnnotation) this.annotation).getPoints();
            if (!points2.isEmpty()) {
                this.firstPoint = points2.get(0);
            }
        }
        super.updatePoints();
    }

    @Override
    public final void onAnnotationPropertyChange(PdfAnnotation annotation, int propertyKey, Object oldValue, Object newValue) {
        if (propertyKey == 100 || propertyKey == 103) {
            updatePoints();
        }
    }

    @Override
    public final void release() {
        super.release();
        // Unregisters the listener added in the constructor, so a released drawable no longer
        // recomputes its anchor.
        this.annotation.annotationProvider.removeOnAnnotationPropertyChangeListener(this);
    }

    @Override
    public final void transform(Matrix matrix) {
        super.transform(matrix);
        wp.a(this.firstPoint, this.position, createPaint());
        Rect rect = this.bounds;
        // The left edge lies offsetX left of position and the top offsetY below it; the (int)
        // casts truncate toward zero, then width and height give right and bottom.
        rect.left = (int) (this.position.x - this.offsetX);
        rect.top = (int) (this.position.y + this.offsetY);
        int left = rect.left;
        int width = this.width;
        rect.right = left + width;
        int top = rect.top;
        int height = this.height;
        rect.bottom = top + height;
    }
}
