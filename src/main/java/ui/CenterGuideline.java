package ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.Guideline;

/**
 * The view that the view bindings call CenterGuideline: a ConstraintLayout guideline, a plain {@link Guideline}.
 */
public class CenterGuideline extends Guideline {
  public CenterGuideline(Context context) {
    super(context);
  }

  public CenterGuideline(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CenterGuideline(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
