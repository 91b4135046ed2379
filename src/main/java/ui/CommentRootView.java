package ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * The view that the view bindings call CommentRootView: the root of the elevated feed comment block, a plain {@link CardView}.
 */
public class CommentRootView extends CardView {
  public CommentRootView(Context context) {
    super(context);
  }

  public CommentRootView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CommentRootView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
