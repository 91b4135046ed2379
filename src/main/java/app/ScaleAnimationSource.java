/*
 * Completion source that, for each subscription, runs a scale animation on its target and signals
 * completion from the animation's end callback.
 */
package app;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public final class ScaleAnimationSource implements CompletionSource {
   /**
    * Linear by default, but the constructor always replaces it with the interpolator it is given.
    */
   private Interpolator interpolator = new LinearInterpolator();
   private final AnimationTarget recentDelay;
   private final int scaleFactor;
   private final int repeatCount;
   private final long durationMs;

   @Override
   public final void subscribe(CompletionEmitter emitter) throws Exception {
      // Each subscriber starts its own animation with a fixed 150 ms duration, and the emitter
      // completes only through the callback passed to start.
      ComposeViewBinder.animate(this.recentDelay).scale((float)this.scaleFactor).repeatCount(this.repeatCount).duration(150L).interpolator(this.interpolator).start(emitter::onComplete);
   }

   public ScaleAnimationSource(AnimationTarget target, int scaleFactor, int repeatCount, Interpolator interpolator) {
      this.recentDelay = target;
      this.scaleFactor = scaleFactor;
      this.repeatCount = repeatCount;
      this.durationMs = 150L;
      this.interpolator = interpolator;
   }
}
