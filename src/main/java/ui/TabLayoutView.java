package ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The view that the view bindings call TabLayoutView: tabs, a plain {@link TabLayout}.
 */
public class TabLayoutView extends TabLayout {
  public TabLayoutView(Context context) {
    super(context);
  }

  public TabLayoutView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TabLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
