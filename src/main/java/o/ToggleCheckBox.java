package o;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * The view that the view bindings call ToggleCheckBox: a check box, a plain {@link MaterialCheckBox}.
 */
public class ToggleCheckBox extends MaterialCheckBox {
  public ToggleCheckBox(Context context) {
    super(context);
  }

  public ToggleCheckBox(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ToggleCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
