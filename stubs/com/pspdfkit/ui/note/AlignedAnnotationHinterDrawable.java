// Stand-in for PSPDFKit's AlignedAnnotationHinterDrawable (PSPDFKit is not served by any registry): a small icon
// drawn next to an annotation, aligned to it as given.
package com.pspdfkit.ui.note;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class AlignedAnnotationHinterDrawable extends Drawable {
    public enum HorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum VerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    protected final Drawable icon;
    protected final Object annotation;
    protected final Object properties;
    protected final HorizontalAlignment horizontalAlignment;
    protected final VerticalAlignment verticalAlignment;

    public AlignedAnnotationHinterDrawable(Drawable icon, Object annotation, Object properties,
            HorizontalAlignment horizontalAlignment, VerticalAlignment verticalAlignment) {
        this.icon = icon;
        this.annotation = annotation;
        this.properties = properties;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
    }

    /**
     * This stub stretches the icon over the drawable's own bounds and ignores the annotation and
     * both alignments, while PSPDFKit places the icon next to the annotation by them.
     */
    @Override
    public void draw(Canvas canvas) {
        if (icon != null) {
            icon.setBounds(getBounds());
            icon.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (icon != null) {
            icon.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (icon != null) {
            icon.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
