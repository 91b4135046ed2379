package o;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

/**
 * The view that the view bindings call MessageCard: a message bubble card, a plain {@link MaterialCardView}.
 */
public class MessageCard extends MaterialCardView {
  public MessageCard(Context context) {
    super(context);
  }

  public MessageCard(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MessageCard(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
