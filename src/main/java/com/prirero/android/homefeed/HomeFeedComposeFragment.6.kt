package com.prirero.android.homefeed

import android.content.Context
import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.strictmode.FragmentStrictMode
import coil.memory.MemoryCache
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlin.jvm.internal.Intrinsics
import o.`AndroidOverscrollKt$StretchOverscrollNonClippingLayer$1`
import o.`AnimatedEnterExitMeasurePolicy$minIntrinsicWidth$1`
import o.`AnimatedVisibilityKt$AnimatedVisibility$1`
import o.`AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1`
import o.AvatarKt
import o.`BasicTextKt$BasicText$4`
import o.`ComposableSingletons$BasicTextFieldKt$lambda_1$1`
import o.`ComposedModifierKt$WrapFocusRequesterModifier$1`
import o.ContrastColors
import o.`CoreTextFieldKt$CoreTextField$scrollerPosition$1$1`
import o.`DefaultScrollableState$scroll$2`
import o.`DragGestureDetectorKt$detectDragGesturesAfterLongPress$5$1`
import o.`DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`
import o.`FlowLiveDataConversions$asFlow$1$2`
import o.`FocusableKt$focusableInNonTouchMode$$inlined$debugInspectorInfo$1`
import o.FullLifecycleObserverAdapter
import o.GesturesDetectorWrapper
import o.ImageRequestSpec
import o.`InfiniteAnimationPolicyKt$withInfiniteAnimationFrameNanos$2`
import o.InputPhase
import o.`IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2`
import o.`IntrinsicMeasureBlocks$HorizontalMinWidth$1`
import o.`IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`
import o.`LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`
import o.`LazySaveableStateHolder$Companion$saver$1`
import o.`Lifecycle$Event`
import o.LocalContrastColors
import o.`LogEvent$Logger$Companion`
import o.`MediaBrowserCompat$ItemReceiver`
import o.`PaddingModifier$measure$1`
import o.`ProgressIndicatorKt$CircularProgressIndicator$3`
import o.`SizeKt$height_3ABfNKs$$inlined$debugInspectorInfo$1`
import o.`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`
import o.`SizeModifier$measure$1`
import o.`SnackbarHostKt$FadeInFadeOutWithScale$1$1$opacity$1`
import o.`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`
import o.`SwipeableState$draggableState$1`
import o.`TextFieldDefaults$TextFieldDecorationBox$1`
import o.`TextFieldKeyInput$process$2`
import o.`TextFieldKeyInput$process$2$4`
import o.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`
import o.`TransitionKt$createChildTransitionInternal$1`
import o.`VectorConvertersKt$DpToVector$2`
import o.`VectorConvertersKt$FloatToVector$2`
import o.`VectorConvertersKt$IntOffsetToVector$2`
import o.`ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`

/**
 * Screen fragment driven by a BlocksListNavDoc; the only shown behaviour is the "write a post" row
 * built in writeAPostBlock.
 */
class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    /**
     * The no-argument constructor is private, so outside this class an instance can only come from
     * the Byte constructor, whose argument is ignored.
     */
    class ParcelizerMarker private constructor() {
        constructor(b: Byte) : this()
    }

    /**
     * Builds the "write a post" row for postBlock and hands it to listScope. Tapping the row and
     * tapping its button both call handleNavigationBarAction with the same action.
     */
    private fun writeAPostBlock(
        listScope: `AndroidOverscrollKt$StretchOverscrollNonClippingLayer$1`,
        postBlock: `LogEvent$Logger$Companion`
    ) {
        // Opaque step counters: on some parities this path throws a NullPointerException.
        val step = controlCounter + 125
        // The modulo keeps controlState in 0..127. On a first call, with both counters at 0, step
        // is 125, so controlState becomes 125.
        controlState = step % 128
        val action: NavigationBarAction?
        if (step % 2 == 0) {
            action = postBlock.action
            throw NullPointerException()
        } else {
            action = postBlock.action
        }
        // A block without an action adds nothing: the method returns before listScope.read is
        // reached.
        if (action == null) {
            val exitStep = controlCounter + 43
            // Same 0..127 rule as above, offset by 43 instead of 125.
            controlState = exitStep % 128
            if (exitStep % 2 == 0) {
                throw NullPointerException()
            }
            return
        }

        // The composable body for the row. It reads action and postBlock from the enclosing call,
        // so each row keeps the block it was built from.
        val content: (FragmentStrictMode.IconCompatParcelizer, `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, Int) -> Unit =
            { _, composer, changed ->
                if ((changed and 0x51) == 16
                    && composer.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`()
                ) {
                    composer.initViewTreeOwners()
                } else {
                    val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
                    if (tracer != null && tracer.isTracing()) {
                        Intrinsics.checkNotNullParameter(
                            "com.prirero.android.homefeed.HomeFeedComposeFragment.writeAPostBlock.<anonymous>.<anonymous> (HomeFeedComposeFragment.kt:483)",
                            ""
                        )
                    }
                    val verticalAlignment = `BasicTextKt$BasicText$4`.AudioAttributesCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
                    // The click handler is built into this modifier, so the whole padded row area
                    // triggers the action, not just the button.
                    val clickableModifier = `VectorConvertersKt$FloatToVector$2`.AudioAttributesCompatParcelizer(
                        `TransitionKt$createChildTransitionInternal$1`.write(
                            `AnimatedVisibilityKt$AnimatedVisibility$1`.read(
                                `CoreTextFieldKt$CoreTextField$scrollerPosition$1$1`.AudioAttributesCompatParcelizer(
                                    `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer,
                                    `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(8.0f),
                                    `FocusableKt$focusableInNonTouchMode$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                                        `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(8.0f)
                                    ),
                                    false,
                                    `TextFieldKeyInput$process$2`.read(`TextFieldKeyInput$process$2$4`.IconCompatParcelizer(), 0.15f),
                                    `TextFieldKeyInput$process$2`.read(`TextFieldKeyInput$process$2$4`.IconCompatParcelizer(), 0.15f)
                                ),
                                false, null, null,
                                { handleNavigationBarAction(action) },
                                7
                            ),
                            0.0f,
                            `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(8.0f),
                            0.0f, 0.0f, 13
                        )
                    )
                    val contrastColors = composer.AudioAttributesCompatParcelizer(LocalContrastColors.read()) as ContrastColors
                    // The row background comes from the current ContrastColors (Background3), so
                    // it follows contrast mode rather than a fixed color.
                    val rowModifier = `TransitionKt$createChildTransitionInternal$1`.IconCompatParcelizer(
                        `AnimatedEnterExitMeasurePolicy$minIntrinsicWidth$1`.read(
                            clickableModifier,
                            contrastColors.write(
                                `TextFieldKeyInput$process$2`.AudioAttributesImplApi26Parcelizer(),
                                ContrastModeColor.Background3, false
                            ),
                            `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`.IconCompatParcelizer()
                        ),
                        `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(16.0f),
                        `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(12.0f)
                    )
                    composer.write(693286680)
                    val measurePolicy = `VectorConvertersKt$DpToVector$2`.read(
                        `InfiniteAnimationPolicyKt$withInfiniteAnimationFrameNanos$2`.read(),
                        verticalAlignment, composer, 48
                    )
                    composer.write(-1323940314)
                    val density = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.RemoteActionCompatParcelizer()) as `ComposedModifierKt$WrapFocusRequesterModifier$1`
                    val layoutDirection = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
                    val viewConfiguration = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.MediaDescriptionCompat()) as `TextFieldDefaults$TextFieldDecorationBox$1`
                    val nodeFactory = `ProgressIndicatorKt$CircularProgressIndicator$3`.write.write()
                    val skippableContent = InputPhase.read(rowModifier)
                    // This check must come before any node is created; a different applier stops
                    // the row with IllegalStateException.
                    if (composer.RatingCompat() !is `IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2`) {
                        throw IllegalStateException("Invalid applier")
                    }
                    composer.`PlaybackStateCompat$CustomAction`()
                    if (composer.`MediaSessionCompat$QueueItem`()) {
                        composer.AudioAttributesCompatParcelizer(nodeFactory)
                    } else {
                        composer.ResultReceiver()
                    }
                    composer.IconCompatParcelizer()
                    // The measure policy, density, layout direction and view configuration are
                    // each applied with their own setter from the same object. They must run after
                    // the node branch above and before content is invoked.
                    `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                        composer, measurePolicy,
                        `ProgressIndicatorKt$CircularProgressIndicator$3`.write.RemoteActionCompatParcelizer()
                    )
                    `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                        composer, density,
                        `ProgressIndicatorKt$CircularProgressIndicator$3`.write.IconCompatParcelizer()
                    )
                    `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                        composer, layoutDirection,
                        `ProgressIndicatorKt$CircularProgressIndicator$3`.write.read()
                    )
                    `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                        composer, viewConfiguration,
                        `ProgressIndicatorKt$CircularProgressIndicator$3`.write.`MediaBrowserCompat$CustomActionResultReceiver`()
                    )
                    composer.write()
                    skippableContent.invoke(`SizeKt$height_3ABfNKs$$inlined$debugInspectorInfo$1`(composer), composer, 0)
                    composer.write(2058660585)
                    composer.write(-678309503)
                    val rowScope = `VectorConvertersKt$IntOffsetToVector$2`.read as `SnackbarHostKt$FadeInFadeOutWithScale$1$1$opacity$1`.AudioAttributesCompatParcelizer
                    // The URL is read through a lambda rather than copied once, so the state
                    // reflects postBlock.avatarUrl at read time.
                    val avatarUrlState = `SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.read { postBlock.avatarUrl }
                    val avatarUrl = avatarUrlState.RemoteActionCompatParcelizer() as String
                    composer.write(1157296644)
                    val avatarUrlChanged = composer.RemoteActionCompatParcelizer(avatarUrl)
                    var remembered = composer.`MediaSessionCompat$ResultReceiverWrapper`()
                    // The derived image URL is recomputed only when avatarUrl differs from the
                    // last composition or nothing has been stored yet. Otherwise the stored state
                    // is reused, including any fallback set by onError.
                    if (avatarUrlChanged || remembered === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
                        remembered = `MediaBrowserCompat$ItemReceiver`.read(
                            GesturesDetectorWrapper.AudioAttributesCompatParcelizer(
                                avatarUrlState.RemoteActionCompatParcelizer() as String,
                                null, false, 6, null
                            ), null
                        )
                        composer.write(remembered)
                    }
                    composer.`MediaBrowserCompat$ItemReceiver`()
                    val imageUrlState = remembered as `PaddingModifier$measure$1`
                    val imageUrl = (imageUrlState as `SizeModifier$measure$1`).RemoteActionCompatParcelizer() as String
                    composer.write(309201794)
                    val context = composer.AudioAttributesCompatParcelizer(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.AudioAttributesCompatParcelizer()) as Context
                    val requestBuilder = ImageRequestSpec.Builder(context)
                    requestBuilder.data = imageUrl
                    requestBuilder.listener = object : ImageRequestSpec.Listener {
                        override fun onError() {
                            // On a load error, the state falls back to the raw
                            // postBlock.avatarUrl. Because that state is remembered, the fallback
                            // persists until avatarUrl itself changes.
                            imageUrlState.write(postBlock.avatarUrl)
                        }
                    }
                    val firstKey = cacheKeys.first
                    // A null entry in cacheKeys leaves the matching key unset instead of wrapping
                    // null.
                    requestBuilder.memoryCacheKey = if (firstKey != null) MemoryCache.Key(firstKey) else null
                    val secondKey = cacheKeys.second
                    requestBuilder.placeholderMemoryCacheKey = if (secondKey != null) MemoryCache.Key(secondKey) else null
                    requestBuilder.transitionFactory = `Lifecycle$Event`.RemoteActionCompatParcelizer(100, 2)
                    requestBuilder.transformations = `MediaBrowserCompat$ItemReceiver`.read(
                        arrayOf<FullLifecycleObserverAdapter>(`FlowLiveDataConversions$asFlow$1$2`()).toList()
                    )
                    val painter = `MediaBrowserCompat$ItemReceiver`.IconCompatParcelizer(requestBuilder.build(), composer)
                    composer.`MediaBrowserCompat$ItemReceiver`()
                    val avatarSize = `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(40.0f)
                    val authorName = postBlock.authorName
                    AvatarKt.Avatar(
                        avatarSize, painter, authorName ?: "", null,
                        postBlock.authorId, null, composer, 6, 40
                    )
                    val writeAPostText = trHelper.translate("feed.write_a_post")
                    val fontSize = `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.read(
                        0x100000000L or (java.lang.Float.floatToIntBits(14.0f).toLong() and 0xffffffffL)
                    )
                    val textColor = (composer.AudioAttributesCompatParcelizer(LocalContrastColors.read()) as ContrastColors)
                        .write(
                            `TextFieldKeyInput$process$2`.read(((4286414978L and 0xffffffffL) shl 32).toULong()),
                            ContrastModeColor.Foreground2, false
                        )
                    // The text takes weight 1.0 in the row, so it fills the space between the
                    // avatar and the button.
                    `AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
                        writeAPostText,
                        `TransitionKt$createChildTransitionInternal$1`.write(
                            rowScope.read(`ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer, 1.0f, true),
                            `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(8.0f),
                            0.0f, 0.0f, 0.0f, 14
                        ),
                        textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        null, null, composer, 3072, 0, 65520
                    )
                    val buttonShape = `FocusableKt$focusableInNonTouchMode$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                        `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(4.0f)
                    )
                    val theme: ThemeHelper = themeHelper
                    // Same 0x51 / 16 check as the outer body, applied to the button's own changed
                    // flags.
                    val buttonContent: (`SnackbarHostKt$FadeInFadeOutWithScale$1$1$opacity$1`.AudioAttributesCompatParcelizer, `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, Int) -> Unit =
                        { _, buttonComposer, buttonChanged ->
                            if ((buttonChanged and 0x51) == 16
                                && buttonComposer.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`()
                            ) {
                                buttonComposer.initViewTreeOwners()
                            } else {
                                `AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
                                    trHelper.translate("feed.post"),
                                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                    null, null, buttonComposer, 0, 0, 65534
                                )
                            }
                        }
                    `DragGestureDetectorKt$detectDragGesturesAfterLongPress$5$1`.IconCompatParcelizer(
                        { handleNavigationBarAction(action) }, null,
                        false, null, null, buttonShape, null,
                        `DefaultScrollableState$scroll$2`.RemoteActionCompatParcelizer(
                            `TextFieldKeyInput$process$2`.read(
                                (theme.parseColor(
                                    theme.getThemeConfig()
                                        .getDefault().path("navigation_bar").path("background_color").asText(), -1
                                ).toLong() shl 32).toULong()
                            ),
                            0L, 0L, 0L, composer, 32768, 14
                        ),
                        null,
                        `MediaBrowserCompat$ItemReceiver`.RemoteActionCompatParcelizer(composer, 1506779751, buttonContent),
                        composer, 805306368, 350
                    )
                    // As with the remember blocks around avatarUrl and the image request, each
                    // keyed composer.write opened earlier in this body is closed here. Keep the
                    // opens and closes equal when adding or removing a group.
                    composer.`MediaBrowserCompat$ItemReceiver`()
                    composer.`MediaBrowserCompat$ItemReceiver`()
                    composer.`MediaBrowserCompat$CustomActionResultReceiver`()
                    composer.`MediaBrowserCompat$ItemReceiver`()
                    composer.`MediaBrowserCompat$ItemReceiver`()
                }
            }
        val composableContent = `LazySaveableStateHolder$Companion$saver$1`(498895931, true)
        // The content is attached only now, after the lambda is fully built; listScope receives
        // this wrapper, not the raw lambda.
        composableContent.RemoteActionCompatParcelizer(content)
        val nextStep = controlState + 85
        // The counter roles swap here: this step reads controlState and writes controlCounter,
        // again modulo 128. Continuing the first-call example, 125 + 85 = 210, so controlCounter
        // becomes 82, which is even, and the row is added normally.
        controlCounter = nextStep % 128
        if (nextStep % 2 != 0) {
            listScope.read(null, null, composableContent)
            throw NullPointerException()
        }
        listScope.read(null, null, composableContent)
    }

    companion object {
        private var encodedChars: CharArray? = null

        /**
         * Together with controlState, this is only ever set to a value modulo 128 in this file, so
         * it stays within 0..127 after any call.
         */
        @JvmField
        internal var controlCounter = 0

        @JvmField
        internal var controlState = 0
    }
}
