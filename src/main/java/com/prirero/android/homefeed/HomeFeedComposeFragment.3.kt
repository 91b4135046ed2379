package com.prirero.android.homefeed

import android.view.ViewConfiguration
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.BlocksListNavDoc
import o.`AndroidOverscrollKt$StretchOverscrollNonClippingLayer$1`
import o.`BasicTextKt$BasicText$4`
import o.`BorderKt$drawContentWithoutBorder$1`
import o.`CheckboxKt$CheckboxImpl$2`
import o.`CheckboxKt$CheckboxImpl$checkCenterGravitationShiftFraction$2`
import o.`ComposableSingletons$BasicTextFieldKt$lambda_1$1`
import o.`ComposedModifierKt$WrapFocusRequesterModifier$1`
import o.`InfiniteTransitionKt$animateValue$1`
import o.InputPhase
import o.`IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2`
import o.`IntrinsicMeasureBlocks$HorizontalMinWidth$1`
import o.`IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`
import o.`IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`
import o.`IntrinsicSizeModifier$measure$1`
import o.`LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`
import o.`LazyNearestItemsRangeKt$rememberLazyNearestItemsRangeState$1$1$1`
import o.`LazySaveableStateHolder$Companion$saver$1`
import o.`LogEvent$Logger$Companion`
import o.`MediaBrowserCompat$ItemReceiver`
import o.`PaddingModifier$measure$1`
import o.`ProgressIndicatorKt$CircularProgressIndicator$3`
import o.`RumMonitor$Builder$Companion`
import o.`SizeKt$height_3ABfNKs$$inlined$debugInspectorInfo$1`
import o.`SizeKt$sizeIn_qDBjuR0$$inlined$debugInspectorInfo$1`
import o.`SizeModifier$measure$1`
import o.`SwipeableState$draggableState$1`
import o.`TextFieldDefaults$TextFieldDecorationBox$1`
import o.ThreadPoolExecutorExtKt
import o.`ThreadPoolExecutorExtKt$1`
import o.`TransitionKt$createChildTransitionInternal$1`
import o.`VectorConvertersKt$FloatToVector$2`
import o.`VectorConvertersKt$SizeToVector$1`
import o.`ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`
import o.addUserAction
import o.getViewId
import o.`registerIfAbsent$lambda_0`

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    fun HomeFeedContent(
        uiState: `LogEvent$Logger$Companion`,
        stateHolder: BlocksListStateHolder,
        parentComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`,
        changed: Int,
    ) {
        val composer = parentComposer.RemoteActionCompatParcelizer(879538818)
        val traceObserver = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
        var tracing = false
        if (traceObserver != null) {
            val counter = branchSeed + 19
            branchState = counter % 128
            tracing = traceObserver.RemoteActionCompatParcelizer()
        }
        if (tracing) {
            val counter = branchSeed + 47
            branchState = counter % 128
            if (counter % 2 == 0) {
                // Guard branch: always throws a NullPointerException.
                (null as HomeFeedComposeFragment?)!!.`super$hashCode`()
            }
        }

        val toolbarHeight = `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(56.0f)
        val toolbarHeightPx = (composer.AudioAttributesCompatParcelizer(
            `SwipeableState$draggableState$1`.RemoteActionCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`,
        ) as `ComposedModifierKt$WrapFocusRequesterModifier$1`).RemoteActionCompatParcelizer(toolbarHeight)

        // Remembered offset of the collapsing toolbar.
        composer.write(-492369756)
        var cachedOffset: Any? = composer.`MediaSessionCompat$ResultReceiverWrapper`()
        if (cachedOffset == `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
            cachedOffset = `MediaBrowserCompat$ItemReceiver`.read(
                0.0f,
                null as `SizeKt$sizeIn_qDBjuR0$$inlined$debugInspectorInfo$1`?,
            )
            composer.write(cachedOffset)
        }
        composer.`MediaBrowserCompat$ItemReceiver`()
        val toolbarOffset = cachedOffset as `PaddingModifier$measure$1`<Float>

        // Only the pages listed here get a collapsing toolbar connection.
        composer.write(-2018475368)
        val pageIds = arrayOfNulls<String>(2)
        val firstKey = (88 - (ViewConfiguration.getTouchSlop() shr 8)).toByte()
        val firstLength = 13 - (ViewConfiguration.getPressedStateDuration() shr 16)
        val firstResult = arrayOfNulls<Any>(1)
        decodeString(charArrayOf(), firstKey, firstLength, firstResult)
        pageIds[0] = (firstResult[0] as String).intern()
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val secondKey = (48 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toByte()
        val secondLength = (ViewConfiguration.getScrollBarSize() shr 8) + 8
        val secondResult = arrayOfNulls<Any>(1)
        decodeString(charArrayOf(), secondKey, secondLength, secondResult)
        pageIds[1] = (secondResult[0] as String).intern()
        val toolbarConnection = if (listOf(*pageIds).contains(navDoc.id)) {
            collapsingToolbarConnection(toolbarOffset, toolbarHeightPx, composer, 518) as `CheckboxKt$CheckboxImpl$checkCenterGravitationShiftFraction$2`
        } else {
            null
        }
        composer.`MediaBrowserCompat$ItemReceiver`()

        val listState = `BorderKt$drawContentWithoutBorder$1`.AudioAttributesCompatParcelizer(composer)
        val baseModifier = `VectorConvertersKt$FloatToVector$2`.write(
            `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`,
        )
        var scrollModifier: `ComposableSingletons$BasicTextFieldKt$lambda_1$1`?
        if (toolbarConnection != null) {
            scrollModifier = `CheckboxKt$CheckboxImpl$2`.RemoteActionCompatParcelizer(
                `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`,
                toolbarConnection,
                null,
            )
            if (scrollModifier == null) {
                scrollModifier = `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`
            }
        } else {
            scrollModifier = `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`
        }
        val boxModifier = baseModifier.read(scrollModifier)

        composer.write(733328855)
        val measurePolicy = `InfiniteTransitionKt$animateValue$1`.read(
            `BasicTextKt$BasicText$4`.AudioAttributesCompatParcelizer.`MediaBrowserCompat$SearchResultReceiver`(),
            false,
            composer,
            0,
        )
        composer.write(-1323940314)
        val density = composer.AudioAttributesCompatParcelizer(
            `SwipeableState$draggableState$1`.RemoteActionCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`,
        ) as `ComposedModifierKt$WrapFocusRequesterModifier$1`
        val layoutDirection = composer.AudioAttributesCompatParcelizer(
            `SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`,
        ) as LayoutDirection
        val viewConfiguration = composer.AudioAttributesCompatParcelizer(
            `SwipeableState$draggableState$1`.MediaDescriptionCompat() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`,
        ) as `TextFieldDefaults$TextFieldDecorationBox$1`
        val nodeFactory = `ProgressIndicatorKt$CircularProgressIndicator$3`.write.write()
        val skippableContent = InputPhase.read(boxModifier)
        if (composer.RatingCompat() !is `IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2`) {
            throw IllegalStateException("Invalid applier")
        }
        composer.`PlaybackStateCompat$CustomAction`()
        if (!composer.`MediaSessionCompat$QueueItem`()) {
            composer.ResultReceiver()
        } else {
            val counter = branchSeed + 11
            branchState = counter % 128
            composer.AudioAttributesCompatParcelizer(nodeFactory)
        }
        composer.IconCompatParcelizer()
        `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
            composer,
            measurePolicy,
            `ProgressIndicatorKt$CircularProgressIndicator$3`.write.RemoteActionCompatParcelizer(),
        )
        `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
            composer,
            density,
            `ProgressIndicatorKt$CircularProgressIndicator$3`.write.IconCompatParcelizer(),
        )
        `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
            composer,
            layoutDirection,
            `ProgressIndicatorKt$CircularProgressIndicator$3`.write.read(),
        )
        `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
            composer,
            viewConfiguration,
            `ProgressIndicatorKt$CircularProgressIndicator$3`.write.`MediaBrowserCompat$CustomActionResultReceiver`(),
        )
        composer.write()
        skippableContent.invoke(
            `SizeKt$height_3ABfNKs$$inlined$debugInspectorInfo$1`<`ProgressIndicatorKt$CircularProgressIndicator$3`>(composer),
            composer,
            0,
        )
        composer.write(2058660585)
        composer.write(-2137368960)

        val blocks = uiState.RemoteActionCompatParcelizer ?: emptyList()

        // Tracks the id of the first playable visible video item.
        composer.write(-1180396068)
        val helperTraceObserver = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
        if (helperTraceObserver != null && helperTraceObserver.RemoteActionCompatParcelizer()) {
            val counter = branchSeed + 67
            branchState = counter % 128
        }
        composer.write(-492369756)
        var cachedVideoId: Any? = composer.`MediaSessionCompat$ResultReceiverWrapper`()
        if (cachedVideoId == `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
            val newState = `MediaBrowserCompat$ItemReceiver`.read(
                null as Any?,
                null as `SizeKt$sizeIn_qDBjuR0$$inlined$debugInspectorInfo$1`?,
            )
            composer.write(newState)
            cachedVideoId = newState
        }
        composer.`MediaBrowserCompat$ItemReceiver`()
        val firstPlayableVideoId = cachedVideoId as `PaddingModifier$measure$1`<String?>
        if (ThreadPoolExecutorExtKt.AudioAttributesCompatParcelizer()) {
            firstPlayableVideoId.write(null)
        }
        // Blocks holding at least one element with a non-empty text of either kind.
        val videoBlocks = ArrayList<`RumMonitor$Builder$Companion`>()
        for (block in blocks) {
            for (element in block.read()) {
                val primaryElement = element as? getViewId
                val primaryText = primaryElement?.`MediaBrowserCompat$CustomActionResultReceiver` as CharSequence?
                val matches: Boolean
                if (primaryText.isNullOrEmpty()) {
                    val counter = branchState + 47
                    branchSeed = counter % 128
                    val secondaryElement: `registerIfAbsent$lambda_0`?
                    if (counter % 2 == 0) {
                        secondaryElement = element as? `registerIfAbsent$lambda_0`
                    } else {
                        val isSecondary = element is `registerIfAbsent$lambda_0`
                        // Guard branch: always throws a NullPointerException.
                        (null as Array<Any>?)!!.size
                        secondaryElement = if (isSecondary) element as `registerIfAbsent$lambda_0` else null
                    }
                    val secondaryText = secondaryElement?.`MediaBrowserCompat$CustomActionResultReceiver` as CharSequence?
                    if (secondaryText.isNullOrEmpty()) {
                        matches = false
                    } else {
                        val nextCounter = branchState + 9
                        branchSeed = nextCounter % 128
                        matches = true
                    }
                } else {
                    matches = true
                }
                if (matches) {
                    videoBlocks.add(block)
                    break
                }
            }
        }
        val videoBlockIds = videoBlocks.map { it.AudioAttributesCompatParcelizer() }
        `IntrinsicSizeModifier$measure$1`.AudioAttributesCompatParcelizer(
            listState,
            blocks,
            `ThreadPoolExecutorExtKt$1`(listState, firstPlayableVideoId, videoBlockIds, null),
            composer,
            576,
        )
        composer.`MediaBrowserCompat$ItemReceiver`()

        val videoIdState = firstPlayableVideoId as `SizeModifier$measure$1`<String>
        if (`HomeFeedContent$lambda_7$lambda_6`(videoIdState) == null &&
            !`MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer().IconCompatParcelizer
        ) {
            val counter = branchState + 81
            branchSeed = counter % 128
            if (counter % 2 != 0) {
                val scrollParameters = `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer()
                scrollParameters.`MediaBrowserCompat$ItemReceiver` = null
                scrollParameters.RemoteActionCompatParcelizer = null
                scrollParameters.IconCompatParcelizer()
                // Guard branch: always throws an ArithmeticException.
                16 / 0
            } else {
                val scrollParameters = `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer()
                scrollParameters.`MediaBrowserCompat$ItemReceiver` = null
                scrollParameters.RemoteActionCompatParcelizer = null
                scrollParameters.IconCompatParcelizer()
            }
        }

        `VectorConvertersKt$SizeToVector$1`.write(
            null,
            listState,
            `TransitionKt$createChildTransitionInternal$1`.RemoteActionCompatParcelizer(
                0.0f,
                toolbarHeight,
                0.0f,
                addUserAction.IconCompatParcelizer(),
                5,
            ),
            false,
            null,
            null,
            null,
            false,
            { scope: `AndroidOverscrollKt$StretchOverscrollNonClippingLayer$1` ->
                parallaxHeaderImage(scope, uiState)
                writeAPostBlock(scope, uiState)
                val stateBlocks = uiState.RemoteActionCompatParcelizer
                if (stateBlocks != null) {
                    val keySelector = `HomeFeedComposeFragment$HomeFeedContent$2$1$1$1`.write as Function1<`RumMonitor$Builder$Companion`, Any>?
                    val contentTypeSelector = `HomeFeedComposeFragment$HomeFeedContent$2$1$1`.write as Function1<Any?, Any?>
                    val size = stateBlocks.size
                    val keyFactory = if (keySelector != null) {
                        `HomeFeedComposeFragment$HomeFeedContent$2$1$1_`(keySelector, stateBlocks) as Function1<Int, Any>
                    } else {
                        null
                    }
                    val contentTypeFactory = `HomeFeedComposeFragment$HomeFeedContent$2$1$2_`(contentTypeSelector, stateBlocks) as Function1<Int, Any>
                    val itemContent = `HomeFeedComposeFragment$HomeFeedContent$2$1$3_`(stateBlocks, this, videoIdState)
                    val composableItemContent = `LazySaveableStateHolder$Companion$saver$1`(-632812321, true)
                    composableItemContent.RemoteActionCompatParcelizer(itemContent)
                    scope.write(
                        size,
                        keyFactory,
                        contentTypeFactory,
                        composableItemContent as `LazyNearestItemsRangeKt$rememberLazyNearestItemsRangeState$1$1$1`,
                    )
                }
                val emptyStateData = uiState.read
                if (emptyStateData != null) {
                    emptyState(scope, emptyStateData)
                }
                if (uiState.AudioAttributesImplApi26Parcelizer) {
                    loadingIndicator(scope)
                }
            },
            composer,
            384,
            249,
        )
        CollapsingToolbar_Kz89ssw(toolbarHeight, toolbarOffset, stateHolder, viewModel, composer, 37430)
        composer.`MediaBrowserCompat$ItemReceiver`()
        composer.`MediaBrowserCompat$ItemReceiver`()
        composer.`MediaBrowserCompat$CustomActionResultReceiver`()
        composer.`MediaBrowserCompat$ItemReceiver`()
        composer.`MediaBrowserCompat$ItemReceiver`()
        val recomposeScope = composer.AudioAttributesImplBaseParcelizer()
        if (recomposeScope != null) {
            recomposeScope.read { nextComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, _: Int ->
                HomeFeedContent(uiState, stateHolder, nextComposer, changed or 1)
            }
        }
    }

    companion object {
        private var encodedChars: CharArray? = null

        @JvmField
        var branchSeed = 0

        @JvmField
        var branchState = 0
    }
}
