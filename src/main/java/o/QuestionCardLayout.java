package o;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

/**
 * The view that the view bindings call QuestionCardLayout: a question card, a plain {@link MaterialCardView}.
 */
public class QuestionCardLayout extends MaterialCardView {
  public QuestionCardLayout(Context context) {
    super(context);
  }

  public QuestionCardLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public QuestionCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
