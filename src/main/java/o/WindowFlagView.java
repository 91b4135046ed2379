package o;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.pspdfkit.internal.ce;

/**
 * A view that saves window flags through {@link ce} when it gains focus and restores them when
 * it loses focus.
 */
public class WindowFlagView extends BaseView {

  /**
   * Used by the restore step if focus is lost before any gain has saved a value.
   */
  private int previousFlags = 48;

  public WindowFlagView(Context context) {
    super(context);
  }

  public WindowFlagView(Context context, AttributeSet set) {
    super(context, set);
  }

  public WindowFlagView(Context context, AttributeSet set, int defStyleAttr) {
    super(context, set, defStyleAttr);
  }

  @Override
  protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    // Super runs first; the value saved on gaining focus is restored on losing it, then ce.c is
    // called with this view.
    if (gainFocus) {
      // We need to save the current flags first.
      previousFlags = ce.a(getContext(), 16);
    } else {
      // Restore the saved flags.
      ce.a(getContext(), previousFlags);
      ce.c(this);
    }
  }
}
