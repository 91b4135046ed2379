/*
 * Declares a float value computed from a given RectF.
 */
package o;

import android.graphics.RectF;

public interface FloatProvider
{
    float getValue(final RectF p0);
}
