package o;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/**
 * The view that the view bindings call RootLayout: a screen root that stacks its children, a plain {@link FrameLayout}.
 */
public class RootLayout extends FrameLayout {
  public RootLayout(Context context) {
    super(context);
  }

  public RootLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
