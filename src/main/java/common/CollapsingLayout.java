package common;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * The view that the view bindings call CollapsingLayout: a collapsing header, a plain {@link CollapsingToolbarLayout}.
 */
public class CollapsingLayout extends CollapsingToolbarLayout {
  public CollapsingLayout(Context context) {
    super(context);
  }

  public CollapsingLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CollapsingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
