package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The view that the view bindings call CommentImageView: a comment image, a plain {@link AppCompatImageView}.
 */
public class CommentImageView extends AppCompatImageView {
  public CommentImageView(Context context) {
    super(context);
  }

  public CommentImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CommentImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
