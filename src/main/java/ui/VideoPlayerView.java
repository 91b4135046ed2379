package ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * The view that the view bindings call VideoPlayerView: a video player, a plain {@link StyledPlayerView}
 * showing the feed's shared player.
 */
public class VideoPlayerView extends StyledPlayerView {
  public VideoPlayerView(Context context) {
    super(context);
  }

  public VideoPlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /** Shows the video of controller's player here (none: the view lets go of the player, which stops playing). */
  public void setController(common.PlayerController controller) {
    if (controller == null && getPlayer() != null) getPlayer().setPlayWhenReady(false);
    setPlayer(controller == null ? null : controller.getPlayer());
  }
}
