package o;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The view that the view bindings call BottomNavBar: the bottom navigation bar, a plain {@link BottomNavigationView}.
 */
public class BottomNavBar extends BottomNavigationView {
  public BottomNavBar(Context context) {
    super(context);
  }

  public BottomNavBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BottomNavBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
