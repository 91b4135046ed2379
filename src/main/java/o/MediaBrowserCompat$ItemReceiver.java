package o;

import android.view.View;

/**
 * Helpers the code reaches under this name; AudioAttributesCompatParcelizer is the view binding lookup below the root.
 * Compose-compiled code reaches Compose calls here too (they hand on to the served libraries through ComposeStateCalls).
 */
public final class MediaBrowserCompat$ItemReceiver {
  /** Whether the Joda-Time zone provider and the time-zone receiver have been set up for this process. */
  public static boolean MediaMetadataCompat;

  /** The toolbar's close icon, built once by the home feed's search row and then reused. */
  public static androidx.compose.ui.graphics.vector.ImageVector cachedIcon;

  private MediaBrowserCompat$ItemReceiver() {
  }

  public static <T extends View> T AudioAttributesCompatParcelizer(View rootView, int id) {
    return ViewFinder.findChildViewById(rootView, id);
  }

  /** mutableStateOf(value, policy), the structural policy when none is given. */
  public static <T> androidx.compose.runtime.MutableState<T> read(T value, androidx.compose.runtime.SnapshotMutationPolicy<T> policy) {
    return ComposeStateCalls.mutableState(value, policy);
  }

  /** painterResource(id). */
  public static androidx.compose.ui.graphics.painter.Painter read(int id, androidx.compose.runtime.Composer composer) {
    return ComposeStateCalls.painterResource(id, composer);
  }

  /** An image request's transformations, copied (as Coil's builder keeps them). */
  public static <T> java.util.List<T> read(java.util.List<T> transformations) {
    return ComposeStateCalls.immutableList(transformations);
  }

  /** Coil's rememberAsyncImagePainter for a built request. */
  public static androidx.compose.ui.graphics.painter.Painter IconCompatParcelizer(coil.request.ImageRequest request, androidx.compose.runtime.Composer composer) {
    return ComposeStateCalls.asyncImagePainter(request, composer);
  }

  /** composableLambda(composer, key, tracked, block). */
  public static androidx.compose.runtime.internal.ComposableLambda RemoteActionCompatParcelizer(androidx.compose.runtime.Composer composer, int key, Object block) {
    return ComposeStateCalls.composableLambda(composer, key, block);
  }
}
