package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.Barrier;

/**
 * The view that the view bindings call BarrierView: a ConstraintLayout barrier, a plain {@link Barrier}.
 */
public class BarrierView extends Barrier {
  public BarrierView(Context context) {
    super(context);
  }

  public BarrierView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BarrierView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
