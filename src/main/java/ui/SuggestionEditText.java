package ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The view that the view bindings call SuggestionEditText: an input that shows suggestions, a plain {@link TextInputEditText}.
 */
public class SuggestionEditText extends TextInputEditText {
  public SuggestionEditText(Context context) {
    super(context);
  }

  public SuggestionEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SuggestionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
