package o;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * The view that the view bindings call onScroll: the full screen video player, a plain {@link StyledPlayerView}.
 */
public class onScroll extends StyledPlayerView {
  public onScroll(Context context) {
    super(context);
  }

  public onScroll(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public onScroll(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
