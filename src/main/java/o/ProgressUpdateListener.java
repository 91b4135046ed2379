package o;

import android.animation.ValueAnimator;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private HighlightDrawable drawable;

    public ProgressUpdateListener(HighlightDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        HighlightDrawable drawable = this.drawable;
        drawable.animationProgress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        drawable.invalidateSelf();
    }
}
