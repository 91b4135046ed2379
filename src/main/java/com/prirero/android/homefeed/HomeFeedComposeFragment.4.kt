package com.prirero.android.homefeed

import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlin.jvm.internal.Intrinsics
import o.`AnimatedEnterExitMeasurePolicy$minIntrinsicWidth$1`
import o.`AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1`
import o.`BasicTextKt$BasicText$4`
import o.`ComposableLambdaImpl$invoke$14`
import o.`ComposableSingletons$BasicTextFieldKt$lambda_1$1`
import o.`ComposedModifierKt$WrapFocusRequesterModifier$1`
import o.`ComposerImpl$createNode$3`
import o.`CoreTextFieldKt$CoreTextField$semanticsModifier$1$2`
import o.`CoreTextFieldKt$CoreTextField$semanticsModifier$1$8`
import o.`ExtensionsManager$ExtensionsAvailability`
import o.`FocusableKt$focusableInNonTouchMode$$inlined$debugInspectorInfo$1`
import o.`HoverableKt$hoverable$2$3$1`
import o.`HoverableKt$hoverable$2$3$1$1`
import o.`InfiniteAnimationPolicyKt$withInfiniteAnimationFrameNanos$2`
import o.`InfiniteTransitionKt$animateValue$1`
import o.InputPhase
import o.`IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2`
import o.`IntrinsicMeasureBlocks$HorizontalMinWidth$1`
import o.`IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`
import o.`LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`
import o.`LogEvent$Error$Companion`
import o.`MediaBrowserCompat$ItemReceiver`
import o.`MediaBrowserCompat$MediaItem`
import o.`PaddingModifier$measure$1`
import o.`ProgressIndicatorKt$CircularProgressIndicator$3`
import o.`ScrollableKt$awaitScrollEvent$1`
import o.`SizeKt$height_3ABfNKs$$inlined$debugInspectorInfo$1`
import o.`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`
import o.`SizeModifier$measure$1`
import o.`SnackbarHostKt$FadeInFadeOutWithScale$1$1$opacity$1`
import o.`SwipeableState$draggableState$1`
import o.`TabRowDefaults$Divider$1`
import o.`TextFieldDefaults$TextFieldDecorationBox$1`
import o.`TextFieldKeyInput$process$2`
import o.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`
import o.`TextFieldState$onValueChange$1`
import o.`Transition$animateTo$1$1`
import o.`TransitionKt$createChildTransitionInternal$1`
import o.`VectorConvertersKt$DpToVector$2`
import o.`VectorConvertersKt$FloatToVector$2`
import o.`VectorConvertersKt$IntOffsetToVector$2`
import o.`ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`
import o.getThreadName
import o.isIdle
import o.loggingAfterExecute
import o.onFailure
import o.onStopAction

/**
 * Fragment whose toolbar has two forms: a search row with an icon, a text field, a placeholder and
 * trailing content while stateHolder.isSearchActive is set, and a plain title bar otherwise.
 */
class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    companion object {
        // Character table for the encoded strings of this class.
        private var cipherChars: CharArray? = null

        // Branch counters advanced on the guarded paths below.
        @JvmField
        internal var branchSeed = 0

        /**
         * Every write to branchSeed or branchCounter is taken % 128, so both stay in 0..127, and a
         * sum such as 127 + 125 = 252 never comes near Int overflow.
         */
        @JvmField
        internal var branchCounter = 0
    }

    /**
     * The connection is remembered in the composition slot. It is built only when the slot still
     * holds the empty marker, so later calls return the first instance even if toolbarOffset or
     * maxOffset have changed since.
     */
    private fun collapsingToolbarConnection(
        toolbarOffset: `PaddingModifier$measure$1`<Float>,
        maxOffset: Float,
        composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`,
        changed: Int
    ): CollapsingToolbarConnection {
        composer.write(-1329846120)
        val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
        var traced = false
        if (tracer != null) {
            // This only moves the counter and has no effect on the returned connection.
            val step = branchSeed + 9
            branchCounter = step % 128
            traced = tracer.RemoteActionCompatParcelizer()
        }
        // The trace text is only passed when the tracer exists and reports itself active.
        if (traced) {
            Intrinsics.checkNotNullParameter(
                "com.prirero.android.homefeed.HomeFeedComposeFragment.collapsingToolbarConnection (HomeFeedComposeFragment.kt:248)",
                ""
            )
        }
        // Remembered connection, created once per composition slot
        composer.write(-492369756)
        var connection = composer.`MediaSessionCompat$ResultReceiverWrapper`()
        // This is an identity check against the composer's empty-slot marker, not an equality
        // check.
        if (connection === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
            connection = CollapsingToolbarConnection(toolbarOffset, maxOffset)
            composer.write(connection)
            val step = branchSeed + 99
            branchCounter = step % 128
        }
        // There are two closing calls, one for each keyed write above (79 and 94). Adding or
        // removing a write without its matching close leaves the groups unbalanced.
        composer.`MediaBrowserCompat$ItemReceiver`()
        val result = connection as CollapsingToolbarConnection
        composer.`MediaBrowserCompat$ItemReceiver`()
        return result
    }

    /**
     * The lambda registered at the end calls this again with the same arguments and changed or 1.
     * Both branches must open and close their groups evenly for that restart to line up.
     */
    @Suppress("UNCHECKED_CAST")
    private fun CollapsingToolbar(
        toolbarHeight: Float,
        toolbarOffset: `PaddingModifier$measure$1`<Float>,
        stateHolder: BlocksListStateHolder,
        searchHandler: getThreadName,
        parentComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`,
        changed: Int
    ) {
        val composer = parentComposer.RemoteActionCompatParcelizer(1567624615)
        val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
        var traced = false
        if (tracer != null) {
            val step = branchCounter + 63
            branchSeed = step % 128
            val active = if (step % 2 != 0) {
                val inProgress = tracer.RemoteActionCompatParcelizer()
                // Fails with a NullPointerException on an odd counter
                (null as Array<Any>?)!!.size
                inProgress
            } else {
                tracer.RemoteActionCompatParcelizer()
            }
            if (active) {
                val next = branchCounter + 45
                branchSeed = next % 128
                traced = next % 2 == 0
            }
        }
        if (traced) {
            Intrinsics.checkNotNullParameter(
                "com.prirero.android.homefeed.HomeFeedComposeFragment.CollapsingToolbar (HomeFeedComposeFragment.kt:267)",
                ""
            )
        }
        // The keyed write at the start of each branch keeps the two layouts in separate groups
        // when the search flag flips.
        if (stateHolder.isSearchActive) {
            composer.write(1638321810)
            val scope = `TabRowDefaults$Divider$1`.write(composer)
            val focusManager: `CoreTextFieldKt$CoreTextField$semanticsModifier$1$8` =
                composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.write())
            composer.write(-492369756)
            var rememberedState = composer.`MediaSessionCompat$ResultReceiverWrapper`()
            // The focus flag starts as false and is created once, then read back from the slot on
            // every later pass.
            if (rememberedState === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
                val step = branchCounter + 55
                branchSeed = step % 128
                rememberedState = `MediaBrowserCompat$ItemReceiver`.read(false, null)
                composer.write(rememberedState)
            }
            composer.`MediaBrowserCompat$ItemReceiver`()
            val searchFocusState = rememberedState as `PaddingModifier$measure$1`<Boolean>
            composer.write(1157296644)
            val focusStateChanged = composer.RemoteActionCompatParcelizer(searchFocusState)
            var colorCalculation = composer.`MediaSessionCompat$ResultReceiverWrapper`()
            // The colour calculation is rebuilt when searchFocusState differs from the remembered
            // key or when the slot is empty. Otherwise the stored lambda is reused.
            if (focusStateChanged
                || colorCalculation === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()
            ) {
                colorCalculation = `HomeFeedComposeFragment$CollapsingToolbar$elementsColor$2$1`(searchFocusState)
                composer.write(colorCalculation)
            }
            composer.`MediaBrowserCompat$ItemReceiver`()
            val elementsColor = `SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.read(
                colorCalculation as Function0<`TextFieldKeyInput$process$2`>
            )
            `MediaBrowserCompat$MediaItem`.RemoteActionCompatParcelizer(
                `CollapsingToolbar_Kz89ssw$lambda_10`(searchFocusState),
                `HomeFeedComposeFragment$CollapsingToolbar$1`(focusManager), composer, 0, 0
            )
            val contrastColors: onStopAction = composer.AudioAttributesCompatParcelizer(isIdle.read())
            val verticalAlignment =
                `BasicTextKt$BasicText$4`.AudioAttributesCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
            val baseModifier = `VectorConvertersKt$FloatToVector$2`.AudioAttributesCompatParcelizer(
                `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer
            )
            composer.write(1157296644)
            // The offset lambda is keyed on toolbarOffset the same way, so a new offset holder
            // gets a new lambda.
            val offsetChanged = composer.RemoteActionCompatParcelizer(toolbarOffset)
            var offsetCalculation = composer.`MediaSessionCompat$ResultReceiverWrapper`()
            if (offsetChanged
                || offsetCalculation === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()
            ) {
                offsetCalculation = `HomeFeedComposeFragment$CollapsingToolbar$2$1`(toolbarOffset)
                composer.write(offsetCalculation)
            }
            composer.`MediaBrowserCompat$ItemReceiver`()
            val sizedModifier = `VectorConvertersKt$FloatToVector$2`.IconCompatParcelizer(
                `Transition$animateTo$1$1`.IconCompatParcelizer(baseModifier, offsetCalculation as Function1<*, *>),
                toolbarHeight
            )
            val themeHelper = this.themeHelper
            // The theme colour falls back to -1 when parsing fails. toLong() shl 32 moves the int
            // into the upper 32 bits and leaves the lower 32 bits zero. For example, -1 becomes
            // 0xFFFFFFFF00000000.
            val paddedModifier = `TransitionKt$createChildTransitionInternal$1`.IconCompatParcelizer(
                `AnimatedEnterExitMeasurePolicy$minIntrinsicWidth$1`.read(
                    sizedModifier,
                    contrastColors.write(
                        `TextFieldKeyInput$process$2`.read(
                            themeHelper.parseColor(
                                themeHelper.currentTheme().default.path("navigation_bar").path("background_color")
                                    .asText(), -1
                            ).toLong() shl 32
                        ),
                        ContrastModeColor.Background3, true
                    ),
                    `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`.IconCompatParcelizer()
                ),
                `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(16.0f),
                `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(8.0f)
            )
            // Outside dark appearance the field uses the default colour. In dark appearance it
            // uses Background1 while unfocused, and the default colour with an alpha while
            // focused.
            val fieldBackground: Long
            if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Dark) {
                fieldBackground = `TextFieldKeyInput$process$2`.AudioAttributesImplApi26Parcelizer()
            } else if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark
                && !`CollapsingToolbar_Kz89ssw$lambda_10`(searchFocusState)
            ) {
                val step = branchSeed + 83
                branchCounter = step % 128
                // The contrast colour int is shifted into the upper half the same way as the theme
                // colour above.
                fieldBackground = `TextFieldKeyInput$process$2`.read(
                    contrastModeHelper.getContrastModeColor(ContrastModeColor.Background1).toLong() shl 32
                )
            } else {
                val baseColor = `TextFieldKeyInput$process$2`.AudioAttributesImplApi26Parcelizer()
                val alpha: Float
                if (`CollapsingToolbar_Kz89ssw$lambda_10`(searchFocusState)) {
                    val step = branchCounter + 125
                    branchSeed = step % 128
                    alpha = if (step % 2 != 0) 2.0f else 1.0f
                } else {
                    alpha = 0.4f
                }
                fieldBackground = `TextFieldKeyInput$process$2`.read(baseColor, alpha)
            }
            // The rounded shape of 4.0f is applied together with fieldBackground, so the
            // background follows the rounded corners.
            val toolbarModifier = `AnimatedEnterExitMeasurePolicy$minIntrinsicWidth$1`.read(
                paddedModifier,
                fieldBackground,
                `FocusableKt$focusableInNonTouchMode$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                    `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(4.0f)
                )
            )
            // Row layout node
            composer.write(693286680)
            val rowMeasurePolicy = `VectorConvertersKt$DpToVector$2`.read(
                `InfiniteAnimationPolicyKt$withInfiniteAnimationFrameNanos$2`.read(), verticalAlignment, composer, 48
            )
            composer.write(-1323940314)
            val rowDensity: `ComposedModifierKt$WrapFocusRequesterModifier$1` =
                composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.RemoteActionCompatParcelizer())
            val rowLayoutDirection: LayoutDirection =
                composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`())
            val rowViewConfiguration: `TextFieldDefaults$TextFieldDecorationBox$1` =
                composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.MediaDescriptionCompat())
            val rowNodeFactory = `ProgressIndicatorKt$CircularProgressIndicator$3`.write.write()
            val rowContent = InputPhase.read(toolbarModifier)
            // The composer's applier has to be of the expected type before any node is emitted;
            // anything else stops composition with IllegalStateException.
            if (composer.RatingCompat() !is `IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2`<*>) {
                throw IllegalStateException("Invalid applier")
            }
            composer.`PlaybackStateCompat$CustomAction`()
            // Only one of the two paths runs on each pass: the factory branch or ResultReceiver().
            // Either way the node is closed by IconCompatParcelizer() just after.
            if (composer.`MediaSessionCompat$QueueItem`()) {
                val step = branchCounter + 51
                branchSeed = step % 128
                if (step % 2 != 0) {
                    composer.AudioAttributesCompatParcelizer(rowNodeFactory)
                    // Fails with a NullPointerException on an odd counter
                    (null as HomeFeedComposeFragment?)!!.superHashCode()
                } else {
                    composer.AudioAttributesCompatParcelizer(rowNodeFactory)
                }
            } else {
                composer.ResultReceiver()
            }
            composer.IconCompatParcelizer()
            // Measure policy, density, layout direction and view configuration are set on the row
            // node in this order, each paired with its own setter from the same holder.
            `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                composer, rowMeasurePolicy, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.RemoteActionCompatParcelizer()
            )
            `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                composer, rowDensity, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.IconCompatParcelizer()
            )
            `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                composer, rowLayoutDirection, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.read()
            )
            `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                composer, rowViewConfiguration,
                `ProgressIndicatorKt$CircularProgressIndicator$3`.write.`MediaBrowserCompat$CustomActionResultReceiver`()
            )
            composer.write()
            // The row children compose only after the node and its properties are in place.
            rowContent(`SizeKt$height_3ABfNKs$$inlined$debugInspectorInfo$1`(composer), composer, 0)
            composer.write(2058660585)
            composer.write(-678309503)
            val rowScope: `SnackbarHostKt$FadeInFadeOutWithScale$1$1$opacity$1`.AudioAttributesCompatParcelizer =
                `VectorConvertersKt$IntOffsetToVector$2`.read
            val iconModifier = `TransitionKt$createChildTransitionInternal$1`.write(
                `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer,
                `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(8.0f), 0.0f,
                0.0f, 0.0f, 14
            )
            // elementsColor also tints the text style and the cursor brush below, so icon, text
            // and cursor share one colour.
            val iconTint = `CollapsingToolbar_Kz89ssw$lambda_13`(elementsColor)
            `ScrollableKt$awaitScrollEvent$1`.AudioAttributesCompatParcelizer(
                `MediaBrowserCompat$ItemReceiver`.read(com.prirero.sisii16.R.drawable.ic_search, composer),
                null, iconModifier, iconTint, composer, 440, 0
            )
            val contentAlignment = `BasicTextKt$BasicText$4`.AudioAttributesCompatParcelizer.AudioAttributesImplBaseParcelizer()
            val boxModifier = rowScope.read(
                `TransitionKt$createChildTransitionInternal$1`.IconCompatParcelizer(
                    `VectorConvertersKt$FloatToVector$2`.IconCompatParcelizer(
                        `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer
                    ),
                    `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(8.0f),
                    `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(0.0f)
                ), 1.0f,
                true
            )
            // Box layout node holding the search field
            composer.write(733328855)
            // The box repeats the row's pattern: applier check, node creation or reuse, then the
            // same four property setters.
            val boxMeasurePolicy = `InfiniteTransitionKt$animateValue$1`.read(contentAlignment, false, composer, 6)
            composer.write(-1323940314)
            val boxDensity: `ComposedModifierKt$WrapFocusRequesterModifier$1` =
                composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.RemoteActionCompatParcelizer())
            val boxLayoutDirection: LayoutDirection =
                composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`())
            val boxViewConfiguration: `TextFieldDefaults$TextFieldDecorationBox$1` =
                composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.MediaDescriptionCompat())
            val boxNodeFactory = `ProgressIndicatorKt$CircularProgressIndicator$3`.write.write()
            val boxContent = InputPhase.read(boxModifier)
            if (composer.RatingCompat() !is `IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2`<*>) {
                throw IllegalStateException("Invalid applier")
            }
            composer.`PlaybackStateCompat$CustomAction`()
            if (composer.`MediaSessionCompat$QueueItem`()) {
                composer.AudioAttributesCompatParcelizer(boxNodeFactory)
            } else {
                composer.ResultReceiver()
            }
            composer.IconCompatParcelizer()
            `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                composer, boxMeasurePolicy, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.RemoteActionCompatParcelizer()
            )
            `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                composer, boxDensity, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.IconCompatParcelizer()
            )
            `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                composer, boxLayoutDirection, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.read()
            )
            `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                composer, boxViewConfiguration,
                `ProgressIndicatorKt$CircularProgressIndicator$3`.write.`MediaBrowserCompat$CustomActionResultReceiver`()
            )
            composer.write()
            boxContent(`SizeKt$height_3ABfNKs$$inlined$debugInspectorInfo$1`(composer), composer, 0)
            composer.write(2058660585)
            composer.write(-2137368960)
            // The text style takes only a colour. The last argument, 262142, is passed as is.
            val textStyle = `ComposerImpl$createNode$3`.read(
                composer.AudioAttributesCompatParcelizer(`AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1`.IconCompatParcelizer()),
                `CollapsingToolbar_Kz89ssw$lambda_13`(elementsColor), 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                null, null, null, null, 0L, null, 262142
            )
            val fieldModifier = `VectorConvertersKt$FloatToVector$2`.AudioAttributesCompatParcelizer(
                `VectorConvertersKt$FloatToVector$2`.IconCompatParcelizer(
                    `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer
                ),
                `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(0.0f),
                `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(56.0f)
            )
            composer.write(1157296644)
            val focusChanged = composer.RemoteActionCompatParcelizer(searchFocusState)
            var focusListener = composer.`MediaSessionCompat$ResultReceiverWrapper`()
            // The focus listener is keyed on searchFocusState, so it always writes to the current
            // focus holder.
            if (focusChanged
                || focusListener === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()
            ) {
                focusListener = `HomeFeedComposeFragment$CollapsingToolbar$3$1$1$1`(searchFocusState)
                composer.write(focusListener)
            }
            composer.`MediaBrowserCompat$ItemReceiver`()
            val focusAwareModifier = `CoreTextFieldKt$CoreTextField$semanticsModifier$1$2`.AudioAttributesCompatParcelizer(
                fieldModifier,
                focusListener as Function1<Any?, Unit>
            )
            // searchQuery is read as its holder type and its value cast to String. Any other value
            // type fails here with ClassCastException.
            val query = (stateHolder.searchQuery as `SizeModifier$measure$1`<*>).RemoteActionCompatParcelizer() as String
            val cursorBrush = `TextFieldState$onValueChange$1`(`CollapsingToolbar_Kz89ssw$lambda_13`(elementsColor), 0.toByte())
            val defaultKeyboardOptions = `HoverableKt$hoverable$2$3$1`.write()
            val keyboardOptions = `HoverableKt$hoverable$2$3$1`.write(
                defaultKeyboardOptions,
                `ComposableLambdaImpl$invoke$14`.write()
            )
            val keyboardActions = `HoverableKt$hoverable$2$3$1$1`(
                `HomeFeedComposeFragment$CollapsingToolbar$3$1$2`(scope, searchHandler, stateHolder),
                null, null, null, null, null, 62
            )
            // Each edit is handed to stateHolder. The field shows whatever searchQuery holds on
            // the next pass.
            val onQueryChange = `HomeFeedComposeFragment$CollapsingToolbar$3$1$3`(stateHolder)
            `LogEvent$Error$Companion`.read(
                query, onQueryChange, focusAwareModifier, false, false, textStyle, null, null, null, keyboardOptions,
                keyboardActions, true, 1, null, null, 0L, null, cursorBrush, composer, 0, 432, 123352
            )
            // Placeholder while the query is empty
            composer.write(1470415179)
            // The placeholder appears only when the query has length 0, and its text comes from
            // the translation key rather than a literal.
            if (((stateHolder.searchQuery as `SizeModifier$measure$1`<*>).RemoteActionCompatParcelizer() as String).length == 0) {
                `AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
                    trHelper.translate("section_title.search_keywords"), null,
                    `TextFieldKeyInput$process$2`.read((3870405560L and 0xffffffffL) shl 32),
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                    384, 0, 65530
                )
            }
            // These closing calls unwind the box, text and row groups opened above, innermost
            // first. Their number and order must match the opening writes.
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.`MediaBrowserCompat$CustomActionResultReceiver`()
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.`MediaBrowserCompat$ItemReceiver`()
            // The trailing content is shown only while the query is non-empty, which is the
            // opposite test to the placeholder, so the two never appear together.
            onFailure.write(
                rowScope,
                ((stateHolder.searchQuery as `SizeModifier$measure$1`<*>).RemoteActionCompatParcelizer() as String).length > 0,
                null,
                `ExtensionsManager$ExtensionsAvailability`.AudioAttributesCompatParcelizer(null, 3),
                `ExtensionsManager$ExtensionsAvailability`.read(null, 3), null,
                `MediaBrowserCompat$ItemReceiver`.RemoteActionCompatParcelizer(
                    composer, -648428368,
                    `HomeFeedComposeFragment$CollapsingToolbar$3$2`(scope, searchHandler, stateHolder, elementsColor)
                ) as Function3<Any?, Any?, Any?, Unit>,
                composer, 1600518, 18
            )
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.`MediaBrowserCompat$CustomActionResultReceiver`()
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.`MediaBrowserCompat$ItemReceiver`()
        } else {
            // The title bar takes its background from the same theme path and -1 fallback as the
            // search row, and its text from the theme text colour.
            composer.write(1638326086)
            val themeHelper = this.themeHelper
            loggingAfterExecute.AudioAttributesCompatParcelizer(
                title,
                `TextFieldKeyInput$process$2`.AudioAttributesCompatParcelizer(
                    `TextFieldKeyInput$process$2`.read(
                        themeHelper.parseColor(
                            themeHelper.currentTheme().default.path("navigation_bar").path("background_color")
                                .asText(), -1
                        ).toLong() shl 32
                    )
                ),
                `TextFieldKeyInput$process$2`.AudioAttributesCompatParcelizer(
                    `TextFieldKeyInput$process$2`.read(this.themeHelper.textColor().toLong() shl 32)
                ),
                if (hasNavIcon) {
                    {
                        // This lambda is built only when hasNavIcon is set, so the bar gets null
                        // and no handler otherwise. It returns Unit explicitly.
                        NavHostFragment.AudioAttributesCompatParcelizer.read(this).AudioAttributesImplBaseParcelizer()
                        Unit
                    }
                } else null,
                0.0f, null, composer,
                0, 48
            )
            composer.`MediaBrowserCompat$ItemReceiver`()
        }
        // Re-runs this composable when its restart scope is invalidated
        val restartScope = composer.AudioAttributesImplBaseParcelizer()
        // The restart scope is null when nothing in this pass needs a later re-run, and then no
        // lambda is registered. changed or 1 sets the lowest bit, so 0 becomes 1 and 6 becomes 7.
        if (restartScope != null) {
            restartScope.read { restartComposer: Any?, _: Any? ->
                CollapsingToolbar(
                    toolbarHeight, toolbarOffset, stateHolder, searchHandler,
                    restartComposer as `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, changed or 1
                )
            }
        }
    }
}
