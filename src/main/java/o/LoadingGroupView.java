package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.Group;

/**
 * The view that the view bindings call LoadingGroupView: a ConstraintLayout group, a plain {@link Group}.
 */
public class LoadingGroupView extends Group {
  public LoadingGroupView(Context context) {
    super(context);
  }

  public LoadingGroupView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LoadingGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
