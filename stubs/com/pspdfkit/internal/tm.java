// Stand-in for PSPDFKit's obfuscated internal tm (PSPDFKit is not served by any registry): line geometry.
package com.pspdfkit.internal;

import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.annotations.LineEndType;

public final class tm {
    private tm() {
    }

    /** The annotation's border width, read through its getBorderWidth() where it has one; 1 otherwise. */
    public static float a(Object annotation) {
        try {
            return ((Number) annotation.getClass().getMethod("getBorderWidth").invoke(annotation)).floatValue();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return 1f;
        }
    }

    /** The box a line end of the given type takes at point from, pointing away from point to. */
    public static RectF a(PointF from, PointF to, LineEndType type, float width) {
        float size = type == LineEndType.NONE ? width : width * 3f;
        return new RectF(from.x - size, from.y + size, from.x + size, from.y - size);
    }
}
