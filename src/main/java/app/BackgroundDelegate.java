/*
 * Lets a caller push padding and a background drawable into a view, and ask whether compat padding
 * is on.
 */
package app;

import android.graphics.drawable.Drawable;

public interface BackgroundDelegate {
    void applyPadding(int left, int top, int right, int bottom);

    void applyBackground(Drawable drawable);

    boolean hasCompatPadding();
}
