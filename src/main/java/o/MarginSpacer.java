package o;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/**
 * The view that the view bindings call MarginSpacer: an empty spacer, a plain {@link View}.
 */
public class MarginSpacer extends View {
  public MarginSpacer(Context context) {
    super(context);
  }

  public MarginSpacer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MarginSpacer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
