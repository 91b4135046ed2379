package o

import android.view.View
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.livestream.model.WordCloudEntry
import kotlinx.coroutines.Deferred

class ViewDisposable(
    private val view: View,
    @JvmField
    @Volatile
    var job: Deferred<setColumnOrderPreserved>
) : LayoutOrientation {

    // Disposes the view's request, unless this one is already disposed
    override fun read() {
        // When the view's holder reports this instance through read(this), nothing else is done.
        if (`LifecycleCoroutineScopeImpl$register$1`.RemoteActionCompatParcelizer(view).read(this)) {
            return
        }
        `LifecycleCoroutineScopeImpl$register$1`.RemoteActionCompatParcelizer(view).AudioAttributesCompatParcelizer()
    }

    companion object {

        /**
         * Lays out one text per word-cloud entry. Colours come from the active topics and font
         * sizes from the spread of votes.
         */
        @JvmStatic
        fun entity(
            wordCloud: List<WordCloudEntry>?,
            initialActiveTopics: List<String>,
            composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`,
            changed: Int,
            changed1: Int
        ) {
            val restartComposer = composer.RemoteActionCompatParcelizer(611395438)
            // Bit 0 of changed1 marks wordCloud as left out
            val entries: List<WordCloudEntry>? = if ((changed1 and 1) != 0) emptyList() else wordCloud

            // The colour list is rebuilt only when initialActiveTopics changes or nothing is
            // stored yet. Otherwise the stored list is reused.
            restartComposer.write(1157296644)
            val topicsChanged = restartComposer.RemoteActionCompatParcelizer(initialActiveTopics)
            var colors = restartComposer.`MediaSessionCompat$ResultReceiverWrapper`()
            if (topicsChanged || colors === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
                // An empty topic list still yields one colour, so colors.size is never zero for
                // the modulo in toComposable.
                colors = if (initialActiveTopics.isEmpty()) {
                    listOf(
                        `TextFieldKeyInput$process$2`.AudioAttributesCompatParcelizer(
                            `TextFieldKeyInput$process$2`.RemoteActionCompatParcelizer()
                        )
                    )
                } else {
                    // The fallback -16777216 is 0xFF000000. toULong sign-extends it to
                    // 0xFFFFFFFFFF000000, and shl 32 leaves 0xFF00000000000000, with the colour in
                    // the upper 32 bits.
                    initialActiveTopics.map {
                        `TextFieldKeyInput$process$2`.AudioAttributesCompatParcelizer(
                            `TextFieldKeyInput$process$2`.read(
                                (ThemeHelper.getInstance().getColor(it, -16777216).toULong() shl 32).toLong()
                            )
                        )
                    }
                }
                restartComposer.write(colors as Any)
            }
            restartComposer.`MediaBrowserCompat$ItemReceiver`()
            @Suppress("UNCHECKED_CAST")
            val colorList = colors as List<`TextFieldKeyInput$process$2`>

            // The maximum and the minimum are stored in separate slots, each recomputed only when
            // entries changes.
            restartComposer.write(1157296644)
            val entriesChangedForMax = restartComposer.RemoteActionCompatParcelizer(entries)
            var topWords = restartComposer.`MediaSessionCompat$ResultReceiverWrapper`()
            if (entriesChangedForMax || topWords === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
                // An empty list has no maximum, so maxVotes falls back to 0.
                topWords = entries!!.maxOfOrNull { it.votes } ?: 0
                restartComposer.write(topWords as Any)
            }
            restartComposer.`MediaBrowserCompat$ItemReceiver`()
            // The stored value comes back as Any, so it is cast through Number.
            val maxVotes = (topWords as Number).toInt()

            restartComposer.write(1157296644)
            val entriesChangedForMin = restartComposer.RemoteActionCompatParcelizer(entries)
            var bottomWords = restartComposer.`MediaSessionCompat$ResultReceiverWrapper`()
            if (entriesChangedForMin || bottomWords === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
                // An empty list has no minimum, so minVotes falls back to 0.
                bottomWords = entries!!.minOfOrNull { it.votes } ?: 0
                restartComposer.write(bottomWords as Any)
            }
            restartComposer.`MediaBrowserCompat$ItemReceiver`()
            val minVotes = (bottomWords as Number).toInt()

            val modifier = `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`
            val measurePolicy = WordCloudMeasurePolicy as `MaterialTheme_androidKt$PlatformMaterialTheme$1`
            restartComposer.write(-1323940314)
            val density = restartComposer.AudioAttributesCompatParcelizer(
                `SwipeableState$draggableState$1`.RemoteActionCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`
            ) as `ComposedModifierKt$WrapFocusRequesterModifier$1`
            val layoutDirection = restartComposer.AudioAttributesCompatParcelizer(
                `SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`
            ) as LayoutDirection
            val viewConfiguration = restartComposer.AudioAttributesCompatParcelizer(
                `SwipeableState$draggableState$1`.MediaDescriptionCompat() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`
            ) as `TextFieldDefaults$TextFieldDecorationBox$1`
            val constructor = `ProgressIndicatorKt$CircularProgressIndicator$3`.write.write()
            val skippableUpdate = InputPhase.read(modifier)
            // Fails fast with IllegalStateException when the composer's applier is not of the
            // expected type.
            if (restartComposer.RatingCompat() !is `IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2`) {
                throw IllegalStateException("Invalid applier")
            }
            restartComposer.`PlaybackStateCompat$CustomAction`()
            if (restartComposer.`MediaSessionCompat$QueueItem`()) {
                restartComposer.AudioAttributesCompatParcelizer(constructor)
            } else {
                restartComposer.ResultReceiver()
            }
            restartComposer.IconCompatParcelizer()
            // The measure policy, density, layout direction and view configuration are handed to
            // the layout in this order, each with its own setter.
            `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                restartComposer, measurePolicy,
                `ProgressIndicatorKt$CircularProgressIndicator$3`.write.RemoteActionCompatParcelizer()
            )
            `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                restartComposer, density,
                `ProgressIndicatorKt$CircularProgressIndicator$3`.write.IconCompatParcelizer()
            )
            `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                restartComposer, layoutDirection,
                `ProgressIndicatorKt$CircularProgressIndicator$3`.write.read()
            )
            `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                restartComposer, viewConfiguration,
                `ProgressIndicatorKt$CircularProgressIndicator$3`.write.`MediaBrowserCompat$CustomActionResultReceiver`()
            )
            restartComposer.write()
            skippableUpdate(`SizeKt$height_3ABfNKs$$inlined$debugInspectorInfo$1`(restartComposer), restartComposer, 0)
            restartComposer.write(2058660585)
            // Each entry emits its own text. Font sizes range from 12 to 24, and the list returned
            // by map is not used.
            entries!!.map {
                it.toComposable(
                    colorList,
                    24.0, 12.0,
                    maxVotes.toDouble(), minVotes.toDouble(),
                    restartComposer, 64
                )
            }
            restartComposer.`MediaBrowserCompat$ItemReceiver`()
            restartComposer.`MediaBrowserCompat$CustomActionResultReceiver`()
            restartComposer.`MediaBrowserCompat$ItemReceiver`()
            // The restart re-runs with the already defaulted entries and forces bit 0 on in
            // changed.
            restartComposer.AudioAttributesImplBaseParcelizer()?.read { nextComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, _: Int ->
                entity(entries, initialActiveTopics, nextComposer, changed or 1, changed1)
            }
        }

        /**
         * Example: votes 30 with a minimum of 10 and a maximum of 50 give weight 20 / 40 = 0.5 and
         * a size of 12 + 0.5 * 12 = 18. When all votes are equal, the divisor is held at 1, so
         * weight is 0 and every word gets minFontSize.
         */
        @JvmStatic
        fun WordCloudEntry.toComposable(
            colors: List<`TextFieldKeyInput$process$2`>,
            maxFontSize: Double,
            minFontSize: Double,
            maxVotes: Double,
            minVotes: Double,
            composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`,
            changed: Int
        ) {
            val restartComposer = composer.RemoteActionCompatParcelizer(-707857614)
            // Place of the entry between the least and the most voted one, from 0 to 1
            val weight = (votes - minVotes) / Math.max(1.0, maxVotes - minVotes)
            val length = text.length
            restartComposer.write(1157296644)
            // The colour is keyed on text length, so words of equal length share a colour. For
            // example, length 7 with 3 colours picks colors[1].
            val lengthChanged = restartComposer.RemoteActionCompatParcelizer(length as Any)
            var color = restartComposer.`MediaSessionCompat$ResultReceiverWrapper`()
            if (lengthChanged || color === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
                color = `TextFieldKeyInput$process$2`.AudioAttributesCompatParcelizer(colors[text.length % colors.size].read)
                restartComposer.write(color as Any)
            }
            restartComposer.`MediaBrowserCompat$ItemReceiver`()
            // Next, the float bits of the size fill the low 32 bits of the long, and bit 32 is set
            // above them.
            val textColor = (color as `TextFieldKeyInput$process$2`).read
            // Font size in sp, scaled between minFontSize and maxFontSize by the votes
            val fontSize = `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.read(
                (minFontSize + weight * (maxFontSize - minFontSize)).toFloat().toBits().toLong() and 0xffffffffL or 0x100000000L
            )
            val modifier = `TransitionKt$createChildTransitionInternal$1`.RemoteActionCompatParcelizer(
                `AnimatedEnterExitMeasurePolicy$minIntrinsicWidth$1`.read(
                    `TransitionKt$createChildTransitionInternal$1`.RemoteActionCompatParcelizer(
                        `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`,
                        `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(4.0f)
                    ),
                    `TextFieldKeyInput$process$2`.read(textColor, 0.2f),
                    `FocusableKt$focusableInNonTouchMode$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                        `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(4.0f)
                    ) as `TextFieldScrollerPosition$Companion$Saver$2`
                ),
                `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(4.0f)
            )
            val scrollState = `EnterExitTransitionKt$createModifier$alpha$2`.read(restartComposer)
            `AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
                text,
                `EnterExitTransitionKt$createModifier$alpha$2`.RemoteActionCompatParcelizer(modifier, scrollState, false, null, true, false),
                textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 1, null, null,
                restartComposer, 0, 3072, 57328
            )
            // Re-runs with the same arguments and with bit 0 forced on in changed.
            restartComposer.AudioAttributesImplBaseParcelizer()?.read { nextComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, _: Int ->
                toComposable(colors, maxFontSize, minFontSize, maxVotes, minVotes, nextComposer, changed or 1)
            }
        }
    }
}
