package o;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The view that the view bindings call EmailEditText: the e-mail input of the e-mail activation screen, a plain {@link TextInputEditText}.
 */
public class EmailEditText extends TextInputEditText {
  public EmailEditText(Context context) {
    super(context);
  }

  public EmailEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EmailEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
