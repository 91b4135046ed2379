package o;

import android.animation.ValueAnimator;

public final class ProgressUpdateListener
  implements ValueAnimator.AnimatorUpdateListener
{
  private ProgressView view;

  public ProgressUpdateListener(ProgressView paramProgressView)
  {
    this.view = paramProgressView;
  }
  
  @Override
  public final void onAnimationUpdate(ValueAnimator paramValueAnimator)
  {
    // The animator must supply Float values, as ValueAnimator.ofFloat does. invalidate() then
    // redraws the view with the new progress.
    this.view.progress = ((Float)paramValueAnimator.getAnimatedValue()).floatValue();
    this.view.invalidate();
  }
}
