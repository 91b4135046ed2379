/*
 * Interpolates each edge of two Rects linearly for rectangle animations.
 */
package o;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

final class RectBoundsEvaluator implements TypeEvaluator {
    private Rect reusableRect;

    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        Rect rect = (Rect) obj;
        Rect rect2 = (Rect) obj2;
        // Each edge is start plus the scaled difference, truncated toward zero: left from 0 to 10
        // at f 0.55 gives 0 + (int) 5.5 = 5.
        int i = rect.left + ((int) ((rect2.left - rect.left) * f));
        int i2 = rect.top + ((int) ((rect2.top - rect.top) * f));
        int i3 = rect.right + ((int) ((rect2.right - rect.right) * f));
        int i4 = rect.bottom + ((int) ((rect2.bottom - rect.bottom) * f));
        Rect rect3 = this.reusableRect;
        // While reusableRect is null, each call returns a fresh Rect.
        if (rect3 == null) {
            return new Rect(i, i2, i3, i4);
        }
        rect3.set(i, i2, i3, i4);
        return this.reusableRect;
    }
}
