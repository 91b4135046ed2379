package o;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * The view that the view bindings call ButtonContainer: a row of buttons, a plain {@link LinearLayout}.
 */
public class ButtonContainer extends LinearLayout {
  public ButtonContainer(Context context) {
    super(context);
  }

  public ButtonContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ButtonContainer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
