package o;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The view that the view bindings call PasswordEditText: a password input, a plain {@link TextInputEditText}.
 */
public class PasswordEditText extends TextInputEditText {
  public PasswordEditText(Context context) {
    super(context);
  }

  public PasswordEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
