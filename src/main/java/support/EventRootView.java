package support;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The view that the view bindings call EventRootView: the root of the event row, a plain {@link ConstraintLayout}.
 */
public class EventRootView extends ConstraintLayout {
  public EventRootView(Context context) {
    super(context);
  }

  public EventRootView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EventRootView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
