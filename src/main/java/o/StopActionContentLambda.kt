/*
 * Chooses between two bodies for the submit button based on isSubmitting. While submitting, it
 * builds a node by hand. It takes a modifier and a measure policy, reads density, layout direction
 * and view configuration from the composer, creates or reuses the node, and writes those four
 * values through paired setters. It then draws a progress indicator inside that node. Otherwise it
 * emits a text holding the translated submit key.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Intrinsics

/**
 * Crossfade content of the submit button: a centered progress indicator while a
 * submission is running, the translated submit label otherwise.
 */
internal class StopActionContentLambda(
    private val translator: Translator
) : (Boolean, `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, Int) -> Unit {

    override fun invoke(isSubmitting: Boolean, composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, changed: Int) {
        // Folds isSubmitting into the changed mask, and only when bits 0xe are clear:
        // composer.write(isSubmitting) adds 4 if it returns true and 2 if not. For example,
        // changed 0 with a false result gives dirty 2.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.write(isSubmitting)) 4 else 2) else changed
        // Skips the body only when the masked bits equal 18 and the composer check passes. For
        // example, changed 16 with write returning false gives dirty 18, and 18 and 0x5b is 18, so
        // if the check returns true only initViewTreeOwners runs.
        if ((dirty and 0x5b) == 18
            && composer.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`()
        ) {
            composer.initViewTreeOwners()
        } else {
            val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
            // Runs only when the static tracer is set and reports true; it passes a
            // source-location string to checkNotNullParameter and changes no state here.
            if (tracer != null && tracer.RemoteActionCompatParcelizer()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.livestream.compose.composables.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Content.kt:167)",
                    ""
                )
            }
            if (isSubmitting) {
                composer.write(-510654416)
                val modifier = `VectorConvertersKt$FloatToVector$2`.write(
                    `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`
                )
                composer.write(733328855)
                val measurePolicy = `InfiniteTransitionKt$animateValue$1`.read(
                    `BasicTextKt$BasicText$4`.AudioAttributesCompatParcelizer.`MediaBrowserCompat$SearchResultReceiver`(),
                    false, composer, 0
                )
                composer.write(-1323940314)
                val density = composer.AudioAttributesCompatParcelizer(
                    `SwipeableState$draggableState$1`.RemoteActionCompatParcelizer()
                ) as `ComposedModifierKt$WrapFocusRequesterModifier$1`
                val layoutDirection = composer.AudioAttributesCompatParcelizer(
                    `SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`()
                ) as LayoutDirection
                val viewConfiguration = composer.AudioAttributesCompatParcelizer(
                    `SwipeableState$draggableState$1`.MediaDescriptionCompat()
                ) as `TextFieldDefaults$TextFieldDecorationBox$1`
                val factory = `ProgressIndicatorKt$CircularProgressIndicator$3`.write.write()
                val skippableUpdate = InputPhase.read(modifier)
                // Throws IllegalStateException before any node is touched if the composer's
                // applier is not of the expected type.
                if (composer.RatingCompat() !is `IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2`<*>) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.`PlaybackStateCompat$CustomAction`()
                // When this query returns true, the node is built from factory; otherwise
                // ResultReceiver is called and factory goes unused.
                if (composer.`MediaSessionCompat$QueueItem`()) {
                    composer.AudioAttributesCompatParcelizer(factory)
                } else {
                    composer.ResultReceiver()
                }
                composer.IconCompatParcelizer()
                // The four values are written in a fixed order between IconCompatParcelizer() and
                // write(), each paired with its own setter from the same holder.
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
                // skippableUpdate was built from the box modifier and runs only after all four
                // values are written.
                skippableUpdate.invoke(`SizeKt$height_3ABfNKs$$inlined$debugInspectorInfo$1`(composer), composer, 0)
                composer.write(2058660585)
                composer.write(-2137368960)
                val boxScope = `MutatorMutex$mutate$2`.AudioAttributesCompatParcelizer_3 as RepeatMode
                // The indicator modifier applies 1.0f to a modifier built from the same singleton
                // as the box. boxScope.read then combines it with a value from the holder that
                // also fed the measure policy.
                val indicatorModifier = `InfiniteTransition$run$1`.RemoteActionCompatParcelizer(
                    `VectorConvertersKt$FloatToVector$2`.IconCompatParcelizer(
                        `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`
                    ),
                    1.0f
                )
                val alignedModifier = boxScope.read(
                    indicatorModifier,
                    `BasicTextKt$BasicText$4`.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer()
                )
                `ScrollableKt$scrollable$2`.write(
                    alignedModifier, `TextFieldKeyInput$process$2`.AudioAttributesImplApi26Parcelizer(),
                    0.0f, composer, 48, 4
                )
                // This branch ends with five ItemReceiver calls and one CustomActionResultReceiver
                // call. Their counts match the five integer-keyed write calls and the single
                // PlaybackStateCompat$CustomAction call above, so keep counts and order in step
                // when editing.
                composer.`MediaBrowserCompat$ItemReceiver`()
                composer.`MediaBrowserCompat$ItemReceiver`()
                composer.`MediaBrowserCompat$CustomActionResultReceiver`()
                composer.`MediaBrowserCompat$ItemReceiver`()
                composer.`MediaBrowserCompat$ItemReceiver`()
                composer.`MediaBrowserCompat$ItemReceiver`()
            } else {
                // The label branch opens with its own integer key, and one ItemReceiver call at
                // its end matches it.
                composer.write(-510653857)
                val modifier = `VectorConvertersKt$FloatToVector$2`.write(
                    `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`
                )
                // The label is looked up by key each time this branch runs.
                val label = translator.translate("live-stream.polling.submit")
                val textAlign = `SnapshotStateObserver$ObservedScopeMap$derivedStateExitObserver$1`.read(
                    `SnapshotStateObserver$ObservedScopeMap$derivedStateExitObserver$1`.RemoteActionCompatParcelizer()
                )
                // Emits the label using the same singleton-based modifier as the progress box and
                // the computed textAlign, with the remaining slots left null or zero.
                `AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
                    label, modifier, 0L, 0L,
                    null, null, null, 0L, null, textAlign, 0L, 0, false, 0, null, null, composer, 48, 0, 65020
                )
                composer.`MediaBrowserCompat$ItemReceiver`()
            }
        }
    }
}
