package o;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The view that the view bindings call TabsView: tabs, a plain {@link TabLayout}.
 */
public class TabsView extends TabLayout {
  public TabsView(Context context) {
    super(context);
  }

  public TabsView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TabsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
