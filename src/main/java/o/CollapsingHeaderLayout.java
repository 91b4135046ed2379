package o;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * The view that the view bindings call CollapsingHeaderLayout: a collapsing header, a plain {@link CollapsingToolbarLayout}.
 */
public class CollapsingHeaderLayout extends CollapsingToolbarLayout {
  public CollapsingHeaderLayout(Context context) {
    super(context);
  }

  public CollapsingHeaderLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CollapsingHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
