package ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * The view that the view bindings call ElevatedRootView: the root of the elevated block layouts, a plain {@link CardView}.
 */
public class ElevatedRootView extends CardView {
  public ElevatedRootView(Context context) {
    super(context);
  }

  public ElevatedRootView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ElevatedRootView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
