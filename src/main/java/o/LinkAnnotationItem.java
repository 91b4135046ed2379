/*
 * Specialises AnnotationItem for links: it reports the LINK type, ignores bounds updates, and
 * passes its other update and both constructors straight to the superclass.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

public class LinkAnnotationItem extends AnnotationItem {
    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.LINK;
    }

    // Link items ignore this update.
    @Override
    public final void updateBounds(RectF rect, RectF otherRect) {
    }

    @Override
    public final void update(int value) {
        super.update(value);
    }

    public LinkAnnotationItem(int value) {
        super(value);
    }

    public LinkAnnotationItem(q1 source, boolean flag) {
        super(source, flag);
    }
}
