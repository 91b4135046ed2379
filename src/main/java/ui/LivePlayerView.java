package ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * The view that the view bindings call LivePlayerView: the live stream player, a plain {@link StyledPlayerView}.
 */
public class LivePlayerView extends StyledPlayerView {
  public LivePlayerView(Context context) {
    super(context);
  }

  public LivePlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LivePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
