package o;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

/**
 * The view that the view bindings call ElevatedCardView: a card block root, a plain {@link MaterialCardView}.
 */
public class ElevatedCardView extends MaterialCardView {
  public ElevatedCardView(Context context) {
    super(context);
  }

  public ElevatedCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ElevatedCardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
