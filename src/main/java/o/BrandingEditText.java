package o;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The view that the view bindings call BrandingEditText: the branding input of the branding dialog, a plain {@link TextInputEditText}.
 */
public class BrandingEditText extends TextInputEditText {
  public BrandingEditText(Context context) {
    super(context);
  }

  public BrandingEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BrandingEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
