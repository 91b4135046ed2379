package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The view that the view bindings call ScrollContainer: a scrolling container, a plain {@link NestedScrollView}.
 */
public class ScrollContainer extends NestedScrollView {
  public ScrollContainer(Context context) {
    super(context);
  }

  public ScrollContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ScrollContainer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
