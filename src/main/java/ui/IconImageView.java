package ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The view that the view bindings call IconImageView: an icon, a plain {@link AppCompatImageView}.
 */
public class IconImageView extends AppCompatImageView {
  public IconImageView(Context context) {
    super(context);
  }

  public IconImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public IconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
