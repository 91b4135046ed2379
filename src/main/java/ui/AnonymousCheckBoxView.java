package ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * The view that the view bindings call AnonymousCheckBoxView: the "anonymous" check box, a plain {@link MaterialCheckBox}.
 */
public class AnonymousCheckBoxView extends MaterialCheckBox {
  public AnonymousCheckBoxView(Context context) {
    super(context);
  }

  public AnonymousCheckBoxView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AnonymousCheckBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
