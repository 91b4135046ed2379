package app;

import android.graphics.RectF;

/**
 * A size worked out from the bounds it is applied to.
 */
public interface RectSize {
    float getSize(RectF bounds);
}
