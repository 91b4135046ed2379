package o;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;

/**
 * The view that the view bindings call FiltersChip: the applied filters chip, a plain {@link Chip}.
 */
public class FiltersChip extends Chip {
  public FiltersChip(Context context) {
    super(context);
  }

  public FiltersChip(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FiltersChip(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
