package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.Guideline;

/**
 * The view that the view bindings call GuidelineView: a ConstraintLayout guideline, a plain {@link Guideline}.
 */
public class GuidelineView extends Guideline {
  public GuidelineView(Context context) {
    super(context);
  }

  public GuidelineView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GuidelineView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
