package o;

import android.animation.ValueAnimator;

final class GlowScrollListener implements ValueAnimator.AnimatorUpdateListener {
    private TabStrip glow;

    GlowScrollListener(TabStrip glow) {
        this.glow = glow;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be an Integer. It sets the horizontal scroll, and vertical
        // scroll stays 0.
        this.glow.scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
    }
}
