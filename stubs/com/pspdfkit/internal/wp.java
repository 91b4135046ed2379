// Stand-in for PSPDFKit's obfuscated internal wp (PSPDFKit is not served by any registry): matrix helpers between PDF and view coordinates.
package com.pspdfkit.internal;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

public final class wp {
    private wp() {
    }

    /** The matrix that maps the rectangle from onto the rectangle to. */
    public static Matrix a(RectF from, RectF to) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(from, to, Matrix.ScaleToFit.FILL);
        return matrix;
    }

    /** Maps each point in place. */
    public static void a(List<PointF> points, Matrix matrix) {
        float[] xy = new float[2];
        for (PointF p : points) {
            xy[0] = p.x;
            xy[1] = p.y;
            matrix.mapPoints(xy);
            p.set(xy[0], xy[1]);
        }
    }

    /** Maps source into target. */
    public static void a(PointF source, PointF target, Matrix matrix) {
        float[] xy = {source.x, source.y};
        matrix.mapPoints(xy);
        target.set(xy[0], xy[1]);
    }

    /** Scales a length in PDF points by the matrix. */
    public static float a(float value, Matrix matrix) {
        return matrix.mapRadius(value);
    }
}
