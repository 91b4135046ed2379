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

  /** Flow.collectAsState(initial, context) as compiled (mask bit 1: the default context). */
  public static <T> androidx.compose.runtime.State<T> read(kotlinx.coroutines.flow.Flow<? extends T> flow, T initial, kotlin.coroutines.CoroutineContext context, androidx.compose.runtime.Composer composer, int changed, int mask) {
    return androidx.compose.runtime.SnapshotStateKt.collectAsState(flow, initial, context, composer, changed, mask);
  }

  /** tween(durationMillis, delayMillis, easing) of the turning icon's angle. */
  public static androidx.compose.animation.core.TweenSpec<Float> read(int durationMillis, int delayMillis, androidx.compose.animation.core.Easing easing, int mask) {
    return common.ComposeSupport.tween(durationMillis, delayMillis, easing, mask);
  }

  /** infiniteRepeatable(animation, repeatMode, initialStartOffset) of the turning icon's angle. */
  public static androidx.compose.animation.core.InfiniteRepeatableSpec<Float> write(androidx.compose.animation.core.DurationBasedAnimationSpec<Float> animation, androidx.compose.animation.core.RepeatMode repeatMode, long initialStartOffset, int mask) {
    return common.ComposeSupport.infiniteRepeatable(animation, repeatMode, initialStartOffset, mask);
  }

  /** Modifier.rotate(degrees). */
  public static androidx.compose.ui.Modifier AudioAttributesCompatParcelizer(androidx.compose.ui.Modifier modifier, float degrees) {
    return common.ComposeSupport.rotate(modifier, degrees);
  }
}
