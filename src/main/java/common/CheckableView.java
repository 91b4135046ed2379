package common;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * The view that the view bindings call CheckableView: a check box, a plain {@link MaterialCheckBox}.
 */
public class CheckableView extends MaterialCheckBox {
  public CheckableView(Context context) {
    super(context);
  }

  public CheckableView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CheckableView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
