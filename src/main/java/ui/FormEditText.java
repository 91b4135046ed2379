package ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The view that the view bindings call FormEditText: a form input of the new meeting screen, a plain {@link TextInputEditText}.
 */
public class FormEditText extends TextInputEditText {
  public FormEditText(Context context) {
    super(context);
  }

  public FormEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FormEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
