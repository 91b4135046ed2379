package o;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexboxLayout;

/**
 * The view that the view bindings call WrappingLayout: a wrapping row layout, a plain {@link FlexboxLayout}.
 */
public class WrappingLayout extends FlexboxLayout {
  public WrappingLayout(Context context) {
    super(context);
  }

  public WrappingLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WrappingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
