package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The view that the view bindings call IconView: an icon, a plain {@link AppCompatImageView}.
 */
public class IconView extends AppCompatImageView {
  public IconView(Context context) {
    super(context);
  }

  public IconView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public IconView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
