package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The view that the view bindings call SessionContainerView: the container layout the bindings name SessionContainerView, a plain {@link ConstraintLayout}.
 */
public class SessionContainerView extends ConstraintLayout {
  public SessionContainerView(Context context) {
    super(context);
  }

  public SessionContainerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SessionContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
