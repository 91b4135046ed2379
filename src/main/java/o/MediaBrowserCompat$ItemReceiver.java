package o;

import android.view.View;

/** Helpers the code reaches under this name; AudioAttributesCompatParcelizer is the view binding lookup below the root. */
public final class MediaBrowserCompat$ItemReceiver {
  private MediaBrowserCompat$ItemReceiver() {
  }

  public static <T extends View> T AudioAttributesCompatParcelizer(View rootView, int id) {
    return ViewFinder.findChildViewById(rootView, id);
  }
}
