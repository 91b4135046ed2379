package o;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/**
 * The view that the view bindings call VideoContainerView: a video holder, a plain {@link FrameLayout}.
 */
public class VideoContainerView extends FrameLayout {
  public VideoContainerView(Context context) {
    super(context);
  }

  public VideoContainerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VideoContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
