package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The view that the view bindings call CarouselImage: a carousel page image, a plain {@link AppCompatImageView}.
 */
public class CarouselImage extends AppCompatImageView {
  public CarouselImage(Context context) {
    super(context);
  }

  public CarouselImage(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CarouselImage(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
