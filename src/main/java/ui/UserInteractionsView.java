package ui;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * The view that the view bindings call UserInteractionsView: the live stream interaction bar, a plain {@link LinearLayout}.
 */
public class UserInteractionsView extends LinearLayout {
  public UserInteractionsView(Context context) {
    super(context);
  }

  public UserInteractionsView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public UserInteractionsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
