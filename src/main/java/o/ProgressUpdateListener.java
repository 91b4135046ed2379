/*
 * Copies each animation frame's value into a ProgressView's progress or a HighlightDrawable's
 * animationProgress and asks that target to redraw.
 */
package o;

import android.animation.ValueAnimator;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private HighlightDrawable drawable;
    private ProgressView view;

    public ProgressUpdateListener(HighlightDrawable drawable) {
        this.drawable = drawable;
    }

    public ProgressUpdateListener(ProgressView paramProgressView)
    {
        this.view = paramProgressView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Each constructor sets one target and the view wins when set; the animator must produce
        // Float values or the cast fails.
        if (this.view != null) {
            this.view.progress = ((Float)valueAnimator.getAnimatedValue()).floatValue();
            this.view.invalidate();
            return;
        }
        HighlightDrawable drawable = this.drawable;
        drawable.animationProgress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        drawable.invalidateSelf();
    }
}
