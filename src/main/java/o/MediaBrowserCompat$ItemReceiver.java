package o;

import android.view.View;

/** Helpers the code reaches under this name; AudioAttributesCompatParcelizer is the view binding lookup below the root. */
public final class MediaBrowserCompat$ItemReceiver {
  /** Whether the Joda-Time zone provider and the time-zone receiver have been set up for this process. */
  public static boolean MediaMetadataCompat;

  private MediaBrowserCompat$ItemReceiver() {
  }

  public static <T extends View> T AudioAttributesCompatParcelizer(View rootView, int id) {
    return ViewFinder.findChildViewById(rootView, id);
  }
}
