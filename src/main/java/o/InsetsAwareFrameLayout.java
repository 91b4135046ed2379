/*
 * Passes each window-insets update to an optional listener before the frame layout handles the
 * insets in its usual way.
 */
package o;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A {@link FrameLayout} variant which implements the {@link FitSystemWindowsHost} interface.
 */
public class InsetsAwareFrameLayout extends FrameLayout implements FitSystemWindowsHost {

  private FitSystemWindowsHost.OnFitSystemWindowsListener listener;

  public InsetsAwareFrameLayout(Context context) {
    super(context);
  }

  public InsetsAwareFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setOnFitSystemWindowsListener(FitSystemWindowsHost.OnFitSystemWindowsListener listener) {
    this.listener = listener;
  }

  @Override
  protected boolean fitSystemWindows(Rect insets) {
    // With no listener set, the insets go straight to the default handling; either way the return
    // value comes from the superclass.
    if (listener != null) {
      listener.onFitSystemWindows(insets);
    }
    return super.fitSystemWindows(insets);
  }
}
