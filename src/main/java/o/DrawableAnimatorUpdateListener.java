/*
 * On each animation frame, stores the animator's current float in the drawable's animatedValue and
 * invalidates the drawable so it redraws with that value.
 */
package o;

import android.animation.ValueAnimator;

public final class DrawableAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private DatadogSite drawable;

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        DatadogSite drawable = this.drawable;
        drawable.animatedValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        drawable.invalidateSelf();
    }

    public DrawableAnimatorUpdateListener(DatadogSite drawable) {
        this.drawable = drawable;
    }
}
