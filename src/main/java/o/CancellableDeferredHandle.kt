/*
 * Cancels a wrapped Deferred on request and, in a static companion function, emits a row that
 * shows the current Q&A sort order, followed by an optional sort-options button and its menu. The
 * class has one action, read, which cancels the job only while it is still active. SortingRow
 * reads a palette and a ContrastModeHelper from the composer, then builds nested layouts: a row,
 * an optional box, a button row inside that box, and a menu. It opens and closes composer groups
 * in strictly mirrored order. Click, toggle and dismiss lambdas are cached in the composer and
 * rebuilt only when their keys change. All of them share one remembered expanded flag.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.livestream.state.QnASorting
import kotlinx.coroutines.Deferred

// Wraps a deferred job and cancels it on request.
// Also hosts the composable that draws the Q&A sorting row.
class CancellableDeferredHandle(
    private val job: Deferred<setColumnOrderPreserved>,
) : LayoutOrientation {
    /**
     * Returns early once the job has completed or been cancelled, so a second call after
     * cancelling does nothing.
     */
    override fun read() {
        if (!job.isActive) return

        // Cancellation is cooperative; anyone awaiting this Deferred gets a CancellationException
        // instead of a result.
        job.cancel()
    }

    /**
     * Holds SortingRow, so callers can use it without an instance of the handle.
     */
    companion object {
        /**
         * Emits the sorting row for sortingState and adds the button and menu only when
         * showSortOptions is true. changed carries the caller's change bits: mask 0xe applies to
         * sortingState and mask 0x70 to showSortOptions. These bits are combined with the
         * composer's own comparisons to decide whether the body can be skipped.
         */
        @JvmStatic
        fun SortingRow(
            sortingState: getLoadingType,
            showSortOptions: Boolean,
            parentComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`,
            changed: Int,
        ) {
            // The composer obtained here is queried for an update scope at the very end, so every
            // path through the body must reach that final step.
            val composer = parentComposer.RemoteActionCompatParcelizer(-144873725)
            // When the caller left the sortingState bits empty, the composer compares sortingState
            // itself: 4 means changed and 2 means unchanged. Example: changed = 0 and a changed
            // state give dirty = 4.
            val dirty = if ((changed and 0xe) == 0) {
                (if (composer.RemoteActionCompatParcelizer(sortingState)) 4 else 2) or changed
            } else {
                changed
            }
            // The same test runs inline for showSortOptions (32 changed, 16 unchanged), and the
            // result is masked with 0x5b. Example: both unchanged give 2 or 16 = 18, which allows
            // skipping. If sortingState changed, 4 or 16 = 20, and 20 and 0x5b = 16, so the body
            // runs.
            if (((if ((changed and 0x70) == 0) dirty or (if (composer.write(showSortOptions)) 32 else 16) else dirty) and 0x5b) == 18 &&
                composer.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`()
            ) {
                // Skipping path: when the composer allows it, only this call runs and none of the
                // row's content is emitted in this pass.
                composer.initViewTreeOwners()
            } else {
                // The palette supplies the colours below: write[0] for the row and the non-dark
                // menu, write[1] for the expanded button and the menu edge, and read[0] and
                // read[1] for text and icons.
                val palette = composer.AudioAttributesCompatParcelizer(`RumRawEvent$LongTaskSent`.IconCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`) as isFrozenFrame
                // The button and the menu test the helper's appearance differently: the button
                // checks against Default, the menu checks for Dark.
                val contrastModeHelper = composer.AudioAttributesCompatParcelizer(isIdle.RemoteActionCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`) as ContrastModeHelper
                // The row modifier applies palette.write[0] through the value from
                // `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`, then wraps
                // the result with a 12.0f value.
                val rowModifier = `TransitionKt$createChildTransitionInternal$1`.RemoteActionCompatParcelizer(
                    `AnimatedEnterExitMeasurePolicy$minIntrinsicWidth$1`.read(
                        `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`,
                        palette.write[0].read,
                        `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`.IconCompatParcelizer(),
                    ),
                    `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(12.0f),
                )
                val verticalAlignment = `BasicTextKt$BasicText$4`.AudioAttributesCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
                // Each integer-keyed open like this one is closed, in reverse order, by the five
                // calls at the end of the outer else branch. Adding or removing one without its
                // partner unbalances the composer.
                composer.write(693286680)
                // The row's measure policy is built from the vertical alignment above; 48 is
                // passed unchanged as the flag argument.
                val rowMeasurePolicy = `VectorConvertersKt$DpToVector$2`.read(
                    `InfiniteAnimationPolicyKt$withInfiniteAnimationFrameNanos$2`.read(),
                    verticalAlignment, composer, 48,
                )
                // Density, layout direction and view configuration are read here so they can be
                // written into the row's node below.
                composer.write(-1323940314)
                val density = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.RemoteActionCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`) as `ComposedModifierKt$WrapFocusRequesterModifier$1`
                val layoutDirection = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`) as LayoutDirection
                val viewConfiguration = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.MediaDescriptionCompat() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`) as `TextFieldDefaults$TextFieldDecorationBox$1`
                val nodeFactory = `ProgressIndicatorKt$CircularProgressIndicator$3`.write.write()
                val rowContent = InputPhase.read(rowModifier)
                // Any applier other than `IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2` fails
                // fast, before a node is started.
                if (composer.RatingCompat() !is `IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2`) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.`PlaybackStateCompat$CustomAction`()
                // Exactly one of these runs per pass. When the composer reports true, nodeFactory
                // is handed to it; otherwise ResultReceiver is called.
                if (composer.`MediaSessionCompat$QueueItem`()) {
                    composer.AudioAttributesCompatParcelizer(nodeFactory)
                } else {
                    composer.ResultReceiver()
                }
                composer.IconCompatParcelizer()
                // Each of the four updates pairs a value with its own setter from
                // `ProgressIndicatorKt$CircularProgressIndicator$3`.write. Swapping values and
                // setters would write, for example, density into the layout-direction slot.
                `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, rowMeasurePolicy,
                    `ProgressIndicatorKt$CircularProgressIndicator$3`.write.RemoteActionCompatParcelizer())
                `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, density,
                    `ProgressIndicatorKt$CircularProgressIndicator$3`.write.IconCompatParcelizer())
                `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, layoutDirection,
                    `ProgressIndicatorKt$CircularProgressIndicator$3`.write.read())
                `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, viewConfiguration,
                    `ProgressIndicatorKt$CircularProgressIndicator$3`.write.`MediaBrowserCompat$CustomActionResultReceiver`())
                composer.write()
                // Runs the step derived from rowModifier with a wrapper around composer, before
                // any of the row's children are emitted.
                rowContent.invoke(`SizeKt$height_3ABfNKs$$inlined$debugInspectorInfo$1`(composer), composer, 0)
                composer.write(2058660585)
                composer.write(-678309503)
                // rowScope is used only to build the element placed between the sort label and the
                // options box.
                val rowScope = `VectorConvertersKt$IntOffsetToVector$2`.read as `SnackbarHostKt$FadeInFadeOutWithScale$1$1$opacity$1`.AudioAttributesCompatParcelizer
                composer.write(-492369756)
                // On the first pass this slot holds the marker from
                // `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer(), so
                // a holder starting at false is created and stored. Later passes get that same
                // holder back, which keeps the menu's open state.
                var expandedState = composer.`MediaSessionCompat$ResultReceiverWrapper`()
                if (expandedState === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
                    expandedState = `MediaBrowserCompat$ItemReceiver`.read(false, null)
                    composer.write(expandedState)
                }
                composer.`MediaBrowserCompat$ItemReceiver`()
                // This one holder is shared by the label click handlers, the toggle, the dismiss
                // lambda and the menu content, so they all read and change the same flag.
                val expanded = expandedState as `PaddingModifier$measure$1`
                // The sort value is read from the holder each pass; the option label below repeats
                // this read.
                val sorting = (sortingState.AudioAttributesImplApi21Parcelizer as `SizeModifier$measure$1`)
                    .RemoteActionCompatParcelizer() as QnASorting
                // Time-based sorting shows a direction label with a sorting icon
                when (sorting) {
                    // Upvotes shows no direction label; this branch only opens and closes its own
                    // keyed group.
                    QnASorting.Upvotes -> {
                        composer.write(-2054673896)
                        composer.`MediaBrowserCompat$ItemReceiver`()
                    }
                    // Newest-first sorting shows the "qna.sort_direction.newest_top" text followed
                    // by the sorting icon.
                    QnASorting.TimeDescending -> {
                        composer.write(-2054673811)
                        val label = DatadogUserInfoProvider.addOnConfigurationChangedListener()
                            .AudioAttributesCompatParcelizer("qna.sort_direction.newest_top")
                        val baseModifier = `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`
                        composer.write(511388516)
                        // Uses or rather than ||, so both change checks run on every pass even
                        // when the first one already reports a change.
                        val changedState = composer.RemoteActionCompatParcelizer(sortingState)
                        val changedExpanded = composer.RemoteActionCompatParcelizer(expanded)
                        var onClick = composer.`MediaSessionCompat$ResultReceiverWrapper`()
                        // The cached handler is rebuilt when sortingState or expanded changes, or
                        // when the slot still holds the first-pass marker.
                        if (changedState or changedExpanded || onClick === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
                            // The handler captures both the sorting holder and the expanded flag.
                            onClick = `RumRawEvent$StopResourceWithError$13`(sortingState, expanded)
                            composer.write(onClick)
                        }
                        composer.`MediaBrowserCompat$ItemReceiver`()
                        // Only the third of the four float values is non-zero (4.0f), so the
                        // clickable label gets spacing on a single side.
                        val labelModifier = `TransitionKt$createChildTransitionInternal$1`.write(
                            `AnimatedVisibilityKt$AnimatedVisibility$1`.read(baseModifier, false, null, null, onClick as () -> Unit, 7),
                            0.0f, 0.0f,
                            `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(4.0f),
                            0.0f, 11,
                        )
                        val labelColor = palette.read[1].read
                        // Packs the font size into a Long: the bits of 12.0f (0x41400000) go in
                        // the low 32 bits and 1 goes in the high 32 bits, giving 0x141400000.
                        val fontSize = `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.read(
                            (java.lang.Float.floatToIntBits(12.0f).toLong() and 0xffffffffL) or 0x100000000L
                        )
                        // Draws the label in palette.read[1]. The trailing integers are passed
                        // through unchanged as the callee's flag arguments.
                        `AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(label, labelModifier,
                            labelColor, fontSize, null, `Recomposer$join$2`.`MediaBrowserCompat$ItemReceiver`(), null, 0L, null,
                            null, 0L, 0, false, 0, null, null, composer, 199680, 0, 65488)
                        // The sorting icon uses the same palette.read[1] colour, so the label and
                        // icon match.
                        `ScrollableKt$awaitScrollEvent$1`.AudioAttributesCompatParcelizer(
                            `MediaBrowserCompat$ItemReceiver`.read(com.prirero.sisii16.R.drawable.ic_sorting, composer),
                            null, null, palette.read[1].read, composer, 56, 4,
                        )
                        composer.`MediaBrowserCompat$ItemReceiver`()
                    }
                    // Same structure as the descending branch, but with the
                    // "qna.sort_direction.newest_bottom" text and the
                    // `RumRawEvent$StopResourceWithError$14` handler.
                    QnASorting.TimeAscending -> {
                        composer.write(-2054673054)
                        val label = DatadogUserInfoProvider.addOnConfigurationChangedListener()
                            .AudioAttributesCompatParcelizer("qna.sort_direction.newest_bottom")
                        val baseModifier = `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`
                        composer.write(511388516)
                        val changedState = composer.RemoteActionCompatParcelizer(sortingState)
                        val changedExpanded = composer.RemoteActionCompatParcelizer(expanded)
                        var onClick = composer.`MediaSessionCompat$ResultReceiverWrapper`()
                        if (changedState or changedExpanded || onClick === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
                            // The handler is cached under the same rules as the descending one: it
                            // is rebuilt when the state or expanded changes.
                            onClick = `RumRawEvent$StopResourceWithError$14`(sortingState, expanded)
                            composer.write(onClick)
                        }
                        composer.`MediaBrowserCompat$ItemReceiver`()
                        val labelModifier = `TransitionKt$createChildTransitionInternal$1`.write(
                            `AnimatedVisibilityKt$AnimatedVisibility$1`.read(baseModifier, false, null, null, onClick as () -> Unit, 7),
                            0.0f, 0.0f,
                            `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(4.0f),
                            0.0f, 11,
                        )
                        val labelColor = palette.read[1].read
                        val fontSize = `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.read(
                            (java.lang.Float.floatToIntBits(12.0f).toLong() and 0xffffffffL) or 0x100000000L
                        )
                        `AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(label, labelModifier,
                            labelColor, fontSize, null, `Recomposer$join$2`.`MediaBrowserCompat$ItemReceiver`(), null, 0L, null,
                            null, 0L, 0, false, 0, null, null, composer, 199680, 0, 65488)
                        `ScrollableKt$awaitScrollEvent$1`.AudioAttributesCompatParcelizer(
                            `MediaBrowserCompat$ItemReceiver`.read(com.prirero.sisii16.R.drawable.ic_sorting, composer),
                            null, null, palette.read[1].read, composer, 56, 4,
                        )
                        composer.`MediaBrowserCompat$ItemReceiver`()
                    }
                    else -> {
                        // Any sort value not matched above emits nothing but its own keyed group.
                        composer.write(-2054672326)
                        composer.`MediaBrowserCompat$ItemReceiver`()
                    }
                }
                // Emitted whether or not showSortOptions is true, so the part of the row before
                // the optional box has the same shape in both cases.
                `InfiniteTransitionKt$animateValue$1`.read(
                    rowScope.read(
                        `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`,
                        1.0f, true,
                    ),
                    composer, 0,
                )
                // Sort options button with its dropdown menu
                if (showSortOptions) {
                    // The box for the button and the menu follows the same node set-up sequence as
                    // the row above. Its own measure policy is built from this alignment.
                    val boxAlignment = `BasicTextKt$BasicText$4`.AudioAttributesCompatParcelizer.MediaDescriptionCompat()
                    composer.write(733328855)
                    val boxModifier = `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`
                    val boxMeasurePolicy = `InfiniteTransitionKt$animateValue$1`.read(boxAlignment, false, composer, 6)
                    composer.write(-1323940314)
                    val boxDensity = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.RemoteActionCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`) as `ComposedModifierKt$WrapFocusRequesterModifier$1`
                    val boxLayoutDirection = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`) as LayoutDirection
                    val boxViewConfiguration = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.MediaDescriptionCompat() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`) as `TextFieldDefaults$TextFieldDecorationBox$1`
                    val boxNodeFactory = `ProgressIndicatorKt$CircularProgressIndicator$3`.write.write()
                    val boxContent = InputPhase.read(boxModifier)
                    // Same applier check as for the row; a mismatch throws before the box node is
                    // started.
                    if (composer.RatingCompat() !is `IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2`) {
                        throw IllegalStateException("Invalid applier")
                    }
                    composer.`PlaybackStateCompat$CustomAction`()
                    if (composer.`MediaSessionCompat$QueueItem`()) {
                        composer.AudioAttributesCompatParcelizer(boxNodeFactory)
                    } else {
                        composer.ResultReceiver()
                    }
                    composer.IconCompatParcelizer()
                    `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, boxMeasurePolicy,
                        `ProgressIndicatorKt$CircularProgressIndicator$3`.write.RemoteActionCompatParcelizer())
                    `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, boxDensity,
                        `ProgressIndicatorKt$CircularProgressIndicator$3`.write.IconCompatParcelizer())
                    `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, boxLayoutDirection,
                        `ProgressIndicatorKt$CircularProgressIndicator$3`.write.read())
                    `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, boxViewConfiguration,
                        `ProgressIndicatorKt$CircularProgressIndicator$3`.write.`MediaBrowserCompat$CustomActionResultReceiver`())
                    composer.write()
                    // Runs the box's modifier-derived step before the button row and the menu are
                    // emitted inside the box.
                    boxContent.invoke(`SizeKt$height_3ABfNKs$$inlined$debugInspectorInfo$1`(composer), composer, 0)
                    composer.write(2058660585)
                    composer.write(-2137368960)
                    val expandedValue = expanded as `SizeModifier$measure$1`
                    // The target angle is 180.0f when expanded and 0.0f otherwise. The state
                    // returned from `BufferProvider$State` is read as a Number and converted to
                    // Float, then applied to the chevron icon below.
                    val chevronRotation = (`BufferProvider$State`.RemoteActionCompatParcelizer(
                        if (expandedValue.RemoteActionCompatParcelizer() as Boolean) 180.0f else 0.0f,
                        null, 0.0f, null, composer, 0, 14,
                    ).RemoteActionCompatParcelizer() as Number).toFloat()
                    val buttonAlignment = `BasicTextKt$BasicText$4`.AudioAttributesCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
                    // Only an expanded button gets a background; a collapsed one keeps the plain
                    // base modifier.
                    val buttonBackground = if (expandedValue.RemoteActionCompatParcelizer() as Boolean) {
                        `AnimatedEnterExitMeasurePolicy$minIntrinsicWidth$1`.read(
                            `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`,
                            if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                                // In any appearance other than Default, the helper's Background1
                                // int is shifted into the high 32 bits of a Long before
                                // conversion.
                                `TextFieldKeyInput$process$2`.read(contrastModeHelper.getColor(ContrastModeColor.Background1).toLong() shl 32)
                            } else {
                                palette.write[1].read
                            },
                            `FocusableKt$focusableInNonTouchMode$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                                `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(4.0f)
                            ) as `TextFieldScrollerPosition$Companion$Saver$2`,
                        )
                    } else {
                        `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`
                    }
                    // The button's background choice is wrapped with a 4.0f value. Its child row
                    // follows the same node set-up sequence as the outer row.
                    val buttonModifier = `TransitionKt$createChildTransitionInternal$1`.RemoteActionCompatParcelizer(
                        buttonBackground,
                        `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(4.0f),
                    )
                    composer.write(693286680)
                    val buttonMeasurePolicy = `VectorConvertersKt$DpToVector$2`.read(
                        `InfiniteAnimationPolicyKt$withInfiniteAnimationFrameNanos$2`.read(),
                        buttonAlignment, composer, 48,
                    )
                    composer.write(-1323940314)
                    val buttonDensity = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.RemoteActionCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`) as `ComposedModifierKt$WrapFocusRequesterModifier$1`
                    val buttonLayoutDirection = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`) as LayoutDirection
                    val buttonViewConfiguration = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.MediaDescriptionCompat() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`) as `TextFieldDefaults$TextFieldDecorationBox$1`
                    val buttonNodeFactory = `ProgressIndicatorKt$CircularProgressIndicator$3`.write.write()
                    val buttonContent = InputPhase.read(buttonModifier)
                    // Same applier check, for the button row's node.
                    if (composer.RatingCompat() !is `IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2`) {
                        throw IllegalStateException("Invalid applier")
                    }
                    composer.`PlaybackStateCompat$CustomAction`()
                    if (composer.`MediaSessionCompat$QueueItem`()) {
                        composer.AudioAttributesCompatParcelizer(buttonNodeFactory)
                    } else {
                        composer.ResultReceiver()
                    }
                    composer.IconCompatParcelizer()
                    `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, buttonMeasurePolicy,
                        `ProgressIndicatorKt$CircularProgressIndicator$3`.write.RemoteActionCompatParcelizer())
                    `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, buttonDensity,
                        `ProgressIndicatorKt$CircularProgressIndicator$3`.write.IconCompatParcelizer())
                    `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, buttonLayoutDirection,
                        `ProgressIndicatorKt$CircularProgressIndicator$3`.write.read())
                    `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, buttonViewConfiguration,
                        `ProgressIndicatorKt$CircularProgressIndicator$3`.write.`MediaBrowserCompat$CustomActionResultReceiver`())
                    composer.write()
                    // Runs the button row's modifier-derived step before its label and chevron are
                    // emitted.
                    buttonContent.invoke(`SizeKt$height_3ABfNKs$$inlined$debugInspectorInfo$1`(composer), composer, 0)
                    composer.write(2058660585)
                    composer.write(-678309503)
                    // Picks the "qna.sort_options.upvotes" text for Upvotes and the
                    // "qna.sort_options.newest" text for every other sort value.
                    val optionLabel = DatadogUserInfoProvider.addOnConfigurationChangedListener()
                        .AudioAttributesCompatParcelizer(
                            if ((sortingState.AudioAttributesImplApi21Parcelizer as `SizeModifier$measure$1`)
                                    .RemoteActionCompatParcelizer() as QnASorting == QnASorting.Upvotes
                            ) "qna.sort_options.upvotes" else "qna.sort_options.newest"
                        )
                    val optionBaseModifier = `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`
                    composer.write(1157296644)
                    // The toggle is keyed only on expanded, since it captures nothing else.
                    val changedForToggle = composer.RemoteActionCompatParcelizer(expanded)
                    var onToggle = composer.`MediaSessionCompat$ResultReceiverWrapper`()
                    if (changedForToggle || onToggle === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
                        // The cached toggle is rebuilt when expanded changes or on the first pass.
                        onToggle = `RumRawEvent$StopResourceWithError$15`(expanded)
                        composer.write(onToggle)
                    }
                    composer.`MediaBrowserCompat$ItemReceiver`()
                    val optionLabelModifier = `AnimatedVisibilityKt$AnimatedVisibility$1`.read(
                        optionBaseModifier, false, null, null, onToggle as () -> Unit, 7,
                    )
                    // The option label and the chevron both use palette.read[0], unlike the
                    // direction label, which uses read[1].
                    val optionColor = palette.read[0].read
                    val optionFontSize = `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.read(
                        (java.lang.Float.floatToIntBits(12.0f).toLong() and 0xffffffffL) or 0x100000000L
                    )
                    `AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(optionLabel, optionLabelModifier,
                        optionColor, optionFontSize, null, `Recomposer$join$2`.`MediaBrowserCompat$ItemReceiver`(), null, 0L, null,
                        null, 0L, 0, false, 0, null, null, composer, 199680, 0, 65488)
                    // The chevron's modifier carries chevronRotation, so opening the menu turns
                    // the icon toward 180 degrees.
                    `ScrollableKt$awaitScrollEvent$1`.AudioAttributesCompatParcelizer(
                        `MediaBrowserCompat$ItemReceiver`.read(com.prirero.sisii16.R.drawable.ic_chevron, composer),
                        null,
                        `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(
                            `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`,
                            chevronRotation,
                        ),
                        palette.read[0].read, composer, 56, 0,
                    )
                    // Closes the button row in reverse order of opening: the two keys opened after
                    // its content step, the node, then the two keys opened before its density
                    // read.
                    composer.`MediaBrowserCompat$ItemReceiver`()
                    composer.`MediaBrowserCompat$ItemReceiver`()
                    composer.`MediaBrowserCompat$CustomActionResultReceiver`()
                    composer.`MediaBrowserCompat$ItemReceiver`()
                    composer.`MediaBrowserCompat$ItemReceiver`()
                    // Menu offset packing: y goes in the low 32 bits and x is shifted into the
                    // high 32 bits. With x = 0.0f the result equals the bits of 8.0f, 0x41000000.
                    val offsetX = `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(0.0f)
                    val offsetY = `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(8.0f)
                    val offsetXBits = java.lang.Float.floatToIntBits(offsetX).toLong()
                    val menuOffset = `ZIndexModifier$measure$1`.write(
                        (java.lang.Float.floatToIntBits(offsetY).toLong() and 0xffffffffL) or (offsetXBits shl 32)
                    )
                    // The flag is read once here and passed as the menu's open state.
                    val menuExpanded = expandedValue.RemoteActionCompatParcelizer() as Boolean
                    // In Dark appearance the menu gets the Background1 background and nothing
                    // else. Otherwise it gets palette.write[0] plus a second value built from
                    // 1.0f, palette.write[1] and 4.0f.
                    val menuModifier = `AnimatedEnterExitMeasurePolicy$minIntrinsicWidth$1`.read(
                        `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`,
                        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) {
                            // The Background1 int is shifted into the high 32 bits, as for the
                            // expanded button.
                            `TextFieldKeyInput$process$2`.read(contrastModeHelper.getColor(ContrastModeColor.Background1).toLong() shl 32)
                        } else {
                            palette.write[0].read
                        },
                        `FocusableKt$focusableInNonTouchMode$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                            `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(4.0f)
                        ) as `TextFieldScrollerPosition$Companion$Saver$2`,
                    ).read(
                        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) {
                            `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`
                        } else {
                            `AnimatedVisibilityKt$AnimatedEnterExitImpl$1$1`.IconCompatParcelizer(
                                `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`,
                                `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(1.0f),
                                palette.write[1].read,
                                `FocusableKt$focusableInNonTouchMode$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                                    `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(4.0f)
                                ) as `TextFieldScrollerPosition$Companion$Saver$2`,
                            )
                        }
                    )
                    composer.write(1157296644)
                    // The dismiss lambda is keyed only on expanded, the same as the toggle.
                    val changedForDismiss = composer.RemoteActionCompatParcelizer(expanded)
                    var onDismiss = composer.`MediaSessionCompat$ResultReceiverWrapper`()
                    if (changedForDismiss || onDismiss === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
                        // The cached dismiss lambda is rebuilt when expanded changes or on the
                        // first pass.
                        onDismiss = `RumRawEvent$StopResourceWithError$16`(expanded)
                        composer.write(onDismiss)
                    }
                    composer.`MediaBrowserCompat$ItemReceiver`()
                    // Shows the menu with the packed offset. Its content lambda is cached under
                    // key 69773292 and captures the helper, the palette, the sorting holder and
                    // expanded, so menu items can change the sort and close the menu.
                    `DragGestureDetectorKt$awaitDragOrCancellation$1`.write(
                        menuExpanded, onDismiss as () -> Unit, menuModifier, menuOffset, null,
                        `MediaBrowserCompat$ItemReceiver`.RemoteActionCompatParcelizer(composer, 69773292,
                            `RumRawEvent$StopResourceWithError$17`(contrastModeHelper, palette, sortingState, expanded)),
                        composer, 199680, 16,
                    )
                    // Closes the box in the same mirrored order used for the button row.
                    composer.`MediaBrowserCompat$ItemReceiver`()
                    composer.`MediaBrowserCompat$ItemReceiver`()
                    composer.`MediaBrowserCompat$CustomActionResultReceiver`()
                    composer.`MediaBrowserCompat$ItemReceiver`()
                    composer.`MediaBrowserCompat$ItemReceiver`()
                }
                // Closes the outer row; this runs whether or not the optional box was emitted.
                composer.`MediaBrowserCompat$ItemReceiver`()
                composer.`MediaBrowserCompat$ItemReceiver`()
                composer.`MediaBrowserCompat$CustomActionResultReceiver`()
                composer.`MediaBrowserCompat$ItemReceiver`()
                composer.`MediaBrowserCompat$ItemReceiver`()
            }
            // The scope is null when there is nothing to register; in that case no lambda is
            // attached.
            val updateScope = composer.AudioAttributesImplBaseParcelizer()
            // The registered lambda captures the same three arguments that this call received.
            updateScope?.read(`RumRawEvent$StopResourceWithError$18`(sortingState, showSortOptions, changed))
        }
    }
}
