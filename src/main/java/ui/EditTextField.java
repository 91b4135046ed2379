package ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The view that the view bindings call EditTextField: the input of the hint edit text block, a plain {@link TextInputEditText}.
 */
public class EditTextField extends TextInputEditText {
  public EditTextField(Context context) {
    super(context);
  }

  public EditTextField(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EditTextField(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
