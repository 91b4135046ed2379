package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The view that the view bindings call ContainerLayout: a row container, a plain {@link ConstraintLayout}.
 */
public class ContainerLayout extends ConstraintLayout {
  public ContainerLayout(Context context) {
    super(context);
  }

  public ContainerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
