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

  /**
   * ConstraintLayout's layout params under this container's name (Kotlin reaches a nested class only through the
   * class that declares it). Its vertical and horizontal anchors are the views that the child's top and start are
   * constrained to ({@link ConstraintLayout.LayoutParams#PARENT_ID} for the container).
   */
  public static class LayoutParams extends ConstraintLayout.LayoutParams {
    public LayoutParams(int width, int height) {
      super(width, height);
    }

    public int getVerticalAnchor() {
      return topToTop;
    }

    public void setVerticalAnchor(int id) {
      topToTop = id;
    }

    public int getHorizontalAnchor() {
      return startToStart;
    }

    public void setHorizontalAnchor(int id) {
      startToStart = id;
    }
  }
}
