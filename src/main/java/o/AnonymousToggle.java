package o;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * The view that the view bindings call AnonymousToggle: the "anonymous" switch, a plain {@link SwitchMaterial}.
 */
public class AnonymousToggle extends SwitchMaterial {
  public AnonymousToggle(Context context) {
    super(context);
  }

  public AnonymousToggle(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AnonymousToggle(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
