package ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.Guideline;

/**
 * The view that the view bindings call GuideView: a ConstraintLayout guideline, a plain {@link Guideline}.
 */
public class GuideView extends Guideline {
  public GuideView(Context context) {
    super(context);
  }

  public GuideView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
