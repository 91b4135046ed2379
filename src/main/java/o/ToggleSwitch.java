package o;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * The view that the view bindings call ToggleSwitch: a switch, a plain {@link SwitchMaterial}.
 */
public class ToggleSwitch extends SwitchMaterial {
  public ToggleSwitch(Context context) {
    super(context);
  }

  public ToggleSwitch(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ToggleSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
