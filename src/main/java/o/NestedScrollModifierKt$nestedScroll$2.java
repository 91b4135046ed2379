package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.Barrier;

/**
 * The view that the view bindings call NestedScrollModifierKt$nestedScroll$2: a ConstraintLayout barrier (block_meeting barrier1), a plain {@link Barrier}.
 */
public class NestedScrollModifierKt$nestedScroll$2 extends Barrier {
  public NestedScrollModifierKt$nestedScroll$2(Context context) {
    super(context);
  }

  public NestedScrollModifierKt$nestedScroll$2(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NestedScrollModifierKt$nestedScroll$2(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
