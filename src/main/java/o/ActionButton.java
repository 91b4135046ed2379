package o;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

/**
 * The view that the view bindings call ActionButton: an action button, a plain {@link MaterialButton}.
 */
public class ActionButton extends MaterialButton {
  public ActionButton(Context context) {
    super(context);
  }

  public ActionButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
