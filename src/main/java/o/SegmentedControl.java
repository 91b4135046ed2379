package o;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * The view that the view bindings call SegmentedControl: a segmented control, a plain {@link MaterialButtonToggleGroup}.
 */
public class SegmentedControl extends MaterialButtonToggleGroup {
  public SegmentedControl(Context context) {
    super(context);
  }

  public SegmentedControl(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SegmentedControl(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
