package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.Barrier;

/**
 * The view that the view bindings call ParticipantBarrier: a ConstraintLayout barrier, a plain {@link Barrier}.
 */
public class ParticipantBarrier extends Barrier {
  public ParticipantBarrier(Context context) {
    super(context);
  }

  public ParticipantBarrier(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ParticipantBarrier(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
