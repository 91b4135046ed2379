/*
 * Invalidates the given ToolbarCoordinatorLayout on every update of a ValueAnimator it is
 * registered with, so the layout is redrawn while the animation runs.
 */
package internal;

import android.animation.ValueAnimator;

import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

public final class InvalidateOnUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private ToolbarCoordinatorLayout layout;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        layout.invalidate();
    }

    public InvalidateOnUpdateListener(ToolbarCoordinatorLayout layout) {
        this.layout = layout;
    }
}
