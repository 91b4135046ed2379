/*
 * Holds two separate pieces: a Runnable that resets an IconCompat's flag and clears its nested
 * state's boolean array under both objects' locks, and a function that emits one clickable footer
 * action through a composer. The function drives a single composer through a fixed sequence. It
 * opens a group and builds a clickable modifier that forwards the action's two values to the
 * callback. It then creates or reuses a layout node, sets that node's measure policy, density,
 * layout direction and view configuration, and draws a 24 by 24 icon and a styled label inside it.
 * Its groups are closed in reverse before a restart lambda is registered.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.AppScriptInfo
import java.util.Arrays
import kotlin.jvm.internal.Intrinsics

/**
 * Keeps no state of its own beyond the wrapped object, so one instance can be run any number of
 * times.
 */
class IconCompatResetTask(@JvmField val iconCompat: IconCompat) : Runnable {

  /**
   * Locks are taken outer object first, then its nested state. Other code that holds both locks
   * must take them in the same order. Every element of read becomes false and IconCompatParcelizer
   * becomes true within one state lock, so code synchronizing on state sees both changes together.
   */
  override fun run() {
    val compat = iconCompat
    synchronized(compat) {
      compat.AudioAttributesCompatParcelizer = false
      // state is fetched while the outer lock is held, so the object that gets reset is the one
      // current under that lock.
      val state = compat.`MediaBrowserCompat$CustomActionResultReceiver`
      synchronized(state) {
        Arrays.fill(state.read, false)
        state.IconCompatParcelizer = true
      }
    }
  }

  companion object {
    /**
     * Emits one footer action from paramActionId: its icon and label sit inside a node whose click
     * calls paramFunction with the action's write and read values. paramInt is not read here
     * except to pass it on to the restart lambda.
     */
    @JvmStatic
    fun footerAction(
      paramFadeScaleOpacity: `SnackbarHostKt$FadeInFadeOutWithScale$1$1$opacity$1`.AudioAttributesCompatParcelizer,
      paramActionId: ActionId,
      paramFunction: (String, AppScriptInfo) -> Unit,
      composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`,
      paramInt: Int
    ) {
      // Every later composer call goes through composer1, the value returned here, not through the
      // composer parameter.
      val composer1 = composer.RemoteActionCompatParcelizer(113308583)
      val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
      // Only touched while a composition trace is running
      if (tracer != null && tracer.isTraceInProgress()) {
        Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.toFooterActionComposable (FooterActionComposable.kt:23)", "")
      }
      val arrangements = `InfiniteAnimationPolicyKt$withInfiniteAnimationFrameNanos$2`.IconCompatParcelizer
      val arrangement = `InfiniteAnimationPolicyKt$withInfiniteAnimationFrameNanos$2`.AudioAttributesCompatParcelizer()
      // The click lambda reads paramActionId.write and paramActionId.read each time it is invoked,
      // not once at composition.
      val modifier = paramFadeScaleOpacity.read(
        `AnimatedVisibilityKt$AnimatedVisibility$1`.read(
          `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`,
          false, null, null, { paramFunction(paramActionId.write, paramActionId.read) }, 7),
        1.0f, true)
      val alignments = `BasicTextKt$BasicText$4`.RemoteActionCompatParcelizer
      val verticalAlignment = `BasicTextKt$BasicText$4`.AudioAttributesCompatParcelizer.AudioAttributesImplApi26Parcelizer()
      composer1.write(-483455358)
      val measurePolicy = `InfiniteTransitionKt$animateValue$2`.write(
        arrangement as `InfiniteAnimationPolicyKt$withInfiniteAnimationFrameNanos$2`.RatingCompat,
        verticalAlignment, composer1, 54)
      composer1.write(-1323940314)
      val density = composer1.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.RemoteActionCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`) as `ComposedModifierKt$WrapFocusRequesterModifier$1`
      val direction = composer1.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`) as LayoutDirection
      val viewConfiguration = composer1.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.MediaDescriptionCompat() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`) as `TextFieldDefaults$TextFieldDecorationBox$1`
      val nodeSetters = `ProgressIndicatorKt$CircularProgressIndicator$3`.IconCompatParcelizer
      val factory = `ProgressIndicatorKt$CircularProgressIndicator$3`.write.write()
      val content = InputPhase.read(modifier)
      // Runs before any node is created, so a composer with another applier type fails with
      // IllegalStateException before it touches the node tree.
      if (composer1.RatingCompat() !is `IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2`) {
        throw IllegalStateException("Invalid applier")
      }
      // Create the row node on first composition, reuse it afterwards
      composer1.`PlaybackStateCompat$CustomAction`()
      if (composer1.`MediaSessionCompat$QueueItem`()) {
        composer1.AudioAttributesCompatParcelizer(factory)
      } else {
        composer1.ResultReceiver()
      }
      composer1.IconCompatParcelizer()
      val policySetters = `ProgressIndicatorKt$CircularProgressIndicator$3`.IconCompatParcelizer
      // The four setter calls each apply one value to the current node. They must come after the
      // node is created or reused above and before the write() call that follows them.
      `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer1, measurePolicy,
        `ProgressIndicatorKt$CircularProgressIndicator$3`.write.RemoteActionCompatParcelizer())
      val densitySetters = `ProgressIndicatorKt$CircularProgressIndicator$3`.IconCompatParcelizer
      `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer1, density,
        `ProgressIndicatorKt$CircularProgressIndicator$3`.write.IconCompatParcelizer())
      val directionSetters = `ProgressIndicatorKt$CircularProgressIndicator$3`.IconCompatParcelizer
      `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer1, direction,
        `ProgressIndicatorKt$CircularProgressIndicator$3`.write.read())
      val viewConfigurationSetters = `ProgressIndicatorKt$CircularProgressIndicator$3`.IconCompatParcelizer
      `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer1, viewConfiguration,
        `ProgressIndicatorKt$CircularProgressIndicator$3`.write.`MediaBrowserCompat$CustomActionResultReceiver`())
      composer1.write()
      // content is derived from the modifier and invoked with a wrapper around composer1 and a
      // zero flags argument, after the node is fully configured.
      content.invoke(`SizeKt$height_3ABfNKs$$inlined$debugInspectorInfo$1`(composer1), composer1, 0)
      composer1.write(2058660585)
      composer1.write(-1163856341)
      val rowScope = `SpringEstimationKt$estimateOverDamped$fn$1`.RemoteActionCompatParcelizer
      val iconName = GesturesDetectorWrapper.format(paramActionId.icon, null, true, 2, null)
      composer1.write(1998134191)
      // The painter is resolved inside the group opened just above, and that group is closed on
      // the next line before the icon is drawn.
      val painter = `MediaBrowserCompat$ItemReceiver`.IconCompatParcelizer(iconName, composer1)
      composer1.`MediaBrowserCompat$ItemReceiver`()
      // 24 x 24 icon
      `ColorVectorConverterKt$ColorToVector$1`.RemoteActionCompatParcelizer(
        painter as `TextFieldSelectionManager$showSelectionToolbar$cut$1`,
        null,
        `VectorConvertersKt$FloatToVector$2`.write(
          `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`,
          `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(24.0f),
          `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(24.0f)),
        null, null, 0.0f, null, composer1, 432, 120)
      val textAlignValues = `SnapshotStateObserver$ObservedScopeMap$derivedStateExitObserver$1`.RemoteActionCompatParcelizer
      val textAlign = `SnapshotStateObserver$ObservedScopeMap$derivedStateExitObserver$1`.RemoteActionCompatParcelizer()
      val label = paramActionId.label
      val fillModifier = `VectorConvertersKt$FloatToVector$2`.AudioAttributesCompatParcelizer(
        `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`)
      // Worked number: masking with 0xffffffff keeps the low 32 bits, and shifting left by 32
      // moves them into the upper half, leaving the lower 32 bits zero. The resolver gets that
      // value together with ContrastModeColor.Foreground2 and false.
      val color = (composer1.AudioAttributesCompatParcelizer(ColorLocals.read() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`) as ColorResolver)
        .write(`TextFieldKeyInput$process$2`.read((4286414978L and 0xffffffffL) shl 32), ContrastModeColor.Foreground2, false)
      // The next line packs 1 into the upper 32 bits and the raw IEEE bits of 12.0f into the lower
      // 32 bits of one Long.
      val fontWeight = `Recomposer$join$2`(600)
      // 12 sp
      val fontSize = `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.read(0x100000000L or (12.0f.toBits().toLong() and 0xffffffffL))
      val style = `ComposerImpl$createNode$3`(color, fontSize, fontWeight, null, null, null, null, 0L,
        null, null, null, 0L, null, null, null, null, 0L, null, 262136)
      `AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(label, fillModifier, 0L, 0L, null,
        null, null, 0L, null, `SnapshotStateObserver$ObservedScopeMap$derivedStateExitObserver$1`.read(textAlign), 0L, 0,
        false, 0, null, style, composer1, 48, 0, 32252)
      // The five no-argument ItemReceiver calls, one earlier and four here, match in count the
      // five write(Int) markers opened above. With the call just below, they unwind that nesting,
      // so adding or removing a marker above needs a matching change here.
      composer1.`MediaBrowserCompat$ItemReceiver`()
      composer1.`MediaBrowserCompat$ItemReceiver`()
      composer1.`MediaBrowserCompat$CustomActionResultReceiver`()
      composer1.`MediaBrowserCompat$ItemReceiver`()
      composer1.`MediaBrowserCompat$ItemReceiver`()
      // When this returns null, no restart lambda is registered and this call cannot be replayed.
      val restartScope = composer1.AudioAttributesImplBaseParcelizer()
      // Recompose this footer action with the same arguments when asked to
      if (restartScope != null) {
        // Replays footerAction with the original arguments and paramInt or 1, so 0 becomes 1 and 3
        // stays 3.
        restartScope.read { nextComposer: Any?, _: Any? ->
          footerAction(paramFadeScaleOpacity, paramActionId, paramFunction,
            nextComposer as `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, paramInt or 1)
        }
      }
    }
  }
}
