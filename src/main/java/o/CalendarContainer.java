package o;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/**
 * The view that the view bindings call CalendarContainer: the calendar holder of the agenda, a plain {@link FrameLayout}.
 */
public class CalendarContainer extends FrameLayout {
  public CalendarContainer(Context context) {
    super(context);
  }

  public CalendarContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CalendarContainer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
