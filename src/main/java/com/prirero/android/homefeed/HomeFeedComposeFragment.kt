/*
 * Hosts the home feed as a Compose screen inside a fragment. onCreateView builds a compose view
 * whose content resolves the nav JSON for navDoc. The view model is started in onStart, and
 * stopped in onStop (unless the activity is changing configuration) and again in onDestroyView.
 * HomeFeedContent builds one layout node that holds a lazy list and then the CollapsingToolbar.
 * The list gets, in this order, a parallax header item, the write-a-post row, one keyed item per
 * feed block, an empty-state item and a loading item, each added only when its data is present. A
 * single remembered toolbar offset is shared by the scroll connection (made only for nav doc ids
 * in a two-entry list) and the toolbar's offset mapper, while toComposable maps each block type to
 * its view and hands it view-model callbacks.
 */
@file:OptIn(InternalComposeApi::class)

package com.prirero.android.homefeed

import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import coil.memory.MemoryCache
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import internals.BoxAlignment
import internals.BoxLayout
import internals.ColorValues
import internals.ComposableContent
import internals.CompositionLocals
import internals.Dimensions
import internals.FeedListScope
import internals.ModifierMaterializer
import internals.NodeApplier
import internals.NodeUpdater
import internals.ObservableState
import internals.PaddingModifiers
import internals.ProgressIndicators
import internals.RestartableLambda
import internals.ScreenDensity
import internals.SizeModifiers
import internals.SkippableNodeUpdater
import internals.StateValue
import internals.TouchConfiguration
import internals.TracerHolder
import internals.UiComposer
import internals.UiModifier
import internals.UiNode
import kotlin.Pair
import kotlin.jvm.internal.Intrinsics
import o.ActionButtonsBlock
import o.DatadogUserInfoProvider as ServiceLocator
import o.ActionButtonsBlockView
import common.AppStateProvider
import common.LocalAppLifecycle
import o.LocalNav
import o.AvatarKt
import o.ContrastColors
import o.DividerBlock
import o.FeedBlock
import o.FullLifecycleObserverAdapter
import o.HiddenBlock
import o.ImageRequestSpec
import o.InputPhase
import o.LoadingBlock
import o.LocalContrastColors
import o.ParallaxHeaderBlock
import o.ScriptCardBlock
import o.ScriptCardBlockView
import o.ScriptListBlock
import o.ScriptListBlockView
import o.SpacerBlock
import o.ThreadPoolExecutorExtKt
import o.TitleBlock
import o.VideoGridBlock
import o.VideoGridBlockView
import o.VideoListBlock
import o.VideoListBlockView
import o.`AndroidOverscrollKt$StretchOverscrollNonClippingLayer$1`
import o.`AnimatedEnterExitMeasurePolicy$minIntrinsicWidth$1`
import o.`AnimatedVisibilityKt$AnimatedVisibility$1`
import o.`AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1`
import o.`BasicTextKt$BasicText$4`
import o.`BorderKt$drawContentWithoutBorder$1`
import o.`CheckboxKt$CheckboxImpl$2`
import o.`CheckboxKt$CheckboxImpl$checkCenterGravitationShiftFraction$2`
import o.`ComposableLambdaImpl$invoke$14`
import o.`ComposableSingletons$BasicTextFieldKt$lambda_1$1`
import o.`ComposedModifierKt$WrapFocusRequesterModifier$1`
import o.`ComposerImpl$createNode$3`
import o.`CoreTextFieldKt$CoreTextField$scrollerPosition$1$1`
import o.`CoreTextFieldKt$CoreTextField$semanticsModifier$1$2`
import o.`CoreTextFieldKt$CoreTextField$semanticsModifier$1$8`
import o.`DefaultScrollableState$scroll$2`
import o.`DragGestureDetectorKt$detectDragGesturesAfterLongPress$5$1`
import o.`DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`
import o.`ExtensionsManager$ExtensionsAvailability`
import o.`FlowLiveDataConversions$asFlow$1$2`
import o.`FocusableKt$focusableInNonTouchMode$$inlined$debugInspectorInfo$1`
import o.`HoverableKt$hoverable$2$3$1$1`
import o.`HoverableKt$hoverable$2$3$1`
import o.`InfiniteAnimationPolicyKt$withInfiniteAnimationFrameNanos$2`
import o.`InfiniteTransitionKt$animateValue$1`
import o.`IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2`
import o.`IntrinsicMeasureBlocks$HorizontalMinWidth$1`
import o.`IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`
import o.`IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`
import o.`IntrinsicMeasureBlocks$VerticalMinHeight$1`
import o.`IntrinsicSizeModifier$measure$1`
import o.`LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`
import o.`LazyNearestItemsRangeKt$rememberLazyNearestItemsRangeState$1$1$1`
import o.`LazySaveableStateHolder$Companion$saver$1`
import o.`Lifecycle$Event`
import o.`LogEvent$Error$Companion`
import o.HomeFeedUiState
import o.`MediaBrowserCompat$ItemReceiver`
import o.`MediaBrowserCompat$MediaItem`
import o.`PaddingModifier$measure$1`
import o.`ProgressIndicatorKt$CircularProgressIndicator$3`
import o.`ScrollableKt$awaitScrollEvent$1`
import o.`SizeKt$createFillWidthModifier$1`
import o.`SizeKt$height_3ABfNKs$$inlined$debugInspectorInfo$1`
import o.`SizeKt$sizeIn_qDBjuR0$$inlined$debugInspectorInfo$1`
import o.`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`
import o.`SizeModifier$measure$1`
import o.`SnackbarHostKt$FadeInFadeOutWithScale$1$1$opacity$1`
import o.`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`
import o.`SwipeableKt$swipeable_pPrIpRY$$inlined$debugInspectorInfo$1`
import o.`SwipeableState$draggableState$1`
import o.`TabRowDefaults$Divider$1`
import o.`TextFieldDefaults$TextFieldDecorationBox$1`
import o.`TextFieldDefaults$indicatorLine_gv0btCI$$inlined$debugInspectorInfo$1`
import o.`TextFieldKeyInput$process$2$4`
import o.`TextFieldKeyInput$process$2`
import o.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`
import o.`TextFieldState$onValueChange$1`
import o.`ThreadPoolExecutorExtKt$1`
import o.`Transition$animateTo$1$1`
import o.`TransitionKt$createChildTransitionInternal$1`
import o.`VectorConvertersKt$DpToVector$2`
import o.`VectorConvertersKt$FloatToVector$2`
import o.`VectorConvertersKt$IntOffsetToVector$2`
import o.`VectorConvertersKt$SizeToVector$1`
import o.`ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`
import o.`registerIfAbsent$lambda_0`
import o.action
import o.addUserAction
import o.getViewId
import o.isIdle
import o.loggingAfterExecute
import o.onFailure
import o.onStopAction
import o.write
import o.read
import o.RemoteActionCompatParcelizer
import o.AudioAttributesCompatParcelizer
import o.AudioAttributesImplBaseParcelizer
import o.`MediaSessionCompat$ResultReceiverWrapper`
import o.RatingCompat
import o.`PlaybackStateCompat$CustomAction`
import o.`MediaSessionCompat$QueueItem`
import o.ResultReceiver
import o.IconCompatParcelizer
import o.`MediaBrowserCompat$CustomActionResultReceiver`
import o.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`
import o.initViewTreeOwners
import o.isSkipping
import o.isInserting
import o.applier
import o.AudioAttributesImplApi21Parcelizer
import o.AudioAttributesImplApi26Parcelizer
import o.EMPTY
import o.update
import internals.addItem
import internals.currentValue
import org.joda.time.DateTime


/**
 * Reads its BlocksListNavDoc through navDoc and getNavDoc() for the title bar text, the page-id
 * tests, the nav JSON passed to the content and the parallax header, so all of these follow
 * whatever nav doc the fragment currently holds.
 */
internal class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    /**
     * Created lazily on first access through the Factory, which receives this fragment and its
     * arguments bundle; viewModels scopes it to the fragment, so the same instance outlives a
     * configuration change, which is why onStop can leave it running during one.
     */
    internal val viewModel: HomeFeedViewModel by viewModels {
        HomeFeedViewModel.Factory(this, arguments)
    }

    // On each view creation the previous avatar key moves to the first slot.
    private var cacheKeys: Pair<String, String> = Pair("", "")

    /**
     * Looked up from ThemeHelper.getInstance() on every access rather than stored;
     * CollapsingToolbar, loadingIndicator and writeAPostBlock each read the navigation_bar
     * background_color of the current theme through it while composing, so a theme switch shows up
     * on their next pass.
     */
    val themeHelper: ThemeHelper
        get() = ThemeHelper.getInstance()

    /**
     * Fetched from ServiceLocator on every read; CollapsingToolbar uses its appearance and its
     * Background1 colour to choose the search field background, so the helper's current appearance
     * at composition time decides the colour.
     */
    private val contrastModeHelper: ContrastModeHelper
        get() = ServiceLocator.contrastModeHelper()

    // The title bar shows the nav doc's title, with a back arrow when the screen shows one.
    private val title: String
        get() = navDoc?.title ?: ""

    /**
     * Re-evaluated on each read by calling showsNavBack(); CollapsingToolbar passes a navigate-up
     * lambda to the title bar only when this is true and passes null otherwise, so the back
     * arrow's presence and its action always agree.
     */
    private val hasNavIcon: Boolean
        get() = showsNavBack()



    /**
     * Each call shifts cacheKeys left: the old second key becomes the first, and a new AVATAR_ key
     * stamped with DateTime.now() becomes the second. Trace: keys (k0, k1) become (k1, k2) when
     * the view is created again. writeAPostBlock passes the first key as the avatar request's
     * memoryCacheKey and the second as its placeholderMemoryCacheKey, so every view after the
     * first names the previous view's key for the memory entry.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = `SwipeableKt$swipeable_pPrIpRY$$inlined$debugInspectorInfo$1`(requireContext())
        cacheKeys = cacheKeys.copy(cacheKeys.second, "AVATAR_${DateTime.now()}")

        composeView.setViewCompositionStrategy(
            `TextFieldDefaults$indicatorLine_gv0btCI$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.IconCompatParcelizer
        )
        // Each time this content lambda runs, it resolves the nav JSON for the current navDoc
        // through the theme's nav helper. It then pairs LocalAppLifecycle with
        // AppStateProvider.lifecycle and LocalNav with that JSON, and passes both pairs to write
        // together with the inner content.
        composeView.setContent {
            val box: JsonNode = ThemeHelper.getInstance().getNavHelper().getNav(navDoc)
            `IntrinsicMeasureBlocks$VerticalMinHeight$1`.write(
                `SizeKt$createFillWidthModifier$1`(LocalAppLifecycle, AppStateProvider.lifecycle, true),
                `SizeKt$createFillWidthModifier$1`(LocalNav, box, true)
            ) {
                // OnCreateViewContent receives this fragment and the same JSON object that was
                // paired with LocalNav, so the content and the local it can read agree. It is
                // invoked directly with the current composer and a changed mask of 0.
                OnCreateViewContent(this@HomeFeedComposeFragment, box).invoke(currentComposer, 0)
            }
        }
        val i = stateCounter + 123
        writeCounter = i % 128
        return composeView
    }

    /**
     * viewModel.start() runs after super.onStart(), so every return to the started state,
     * including the one after a rotation, starts the view model again; onStop and onDestroyView
     * are the matching stop points.
     */
    override fun onStart() {
        val i = writeCounter + 105
        stateCounter = i % 128
        super.onStart()
        viewModel.start()
        if (i % 2 == 0) {
        }
        val j = stateCounter + 5
        writeCounter = j % 128
        if (j % 2 != 0) {
        }
    }

    /**
     * Stops the view model only when the fragment still has an activity that is not changing
     * configurations. A rotation therefore keeps it running through onStop, and a fragment whose
     * activity is already null skips the stop here entirely.
     */
    override fun onStop() {
        val i = stateCounter + 53
        writeCounter = i % 128
        super.onStop()
        val activity = activity
        if (activity != null) {
            val j = writeCounter + 115
            stateCounter = j % 128
            val changingConfigurations = activity.isChangingConfigurations
            if (j % 2 == 0) {
            }
            if (changingConfigurations) {
                val k = writeCounter + 91
                stateCounter = k % 128
                if (k % 2 == 0) {
                }
            } else {
                // Reached on an ordinary stop, for example when the app moves to the background;
                // when isChangingConfigurations is true this call is skipped and the view model
                // keeps its work going for the recreated view.
                viewModel.stop()
            }
        }
        val m = stateCounter + 117
        writeCounter = m % 128
    }

    override fun onDestroyView() {
        val i = writeCounter + 35
        stateCounter = i % 128
        super.onDestroyView()
        // Unlike onStop, this stops the view model with no configuration test. A view destroyed
        // during a rotation therefore still reaches stop here, even though onStop left it running,
        // and the next onStart starts it again.
        viewModel.stop()
        val j = stateCounter + 93
        writeCounter = j % 128
    }

    /**
     * Composes one layout node that holds the feed list and then the toolbar, under a restart
     * group keyed 879538818. The toolbar offset and the first-playable-video id are remembered in
     * slots that survive recomposition. Every group and node opened here must close in reverse
     * order before the restart scope is read, and each restart re-enters this method with the same
     * uiState and stateHolder and with changed or 1.
     */
    fun HomeFeedContent(
        uiState: HomeFeedUiState,
        stateHolder: BlocksListStateHolder,
        parentComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`,
        changed: Int,
    ) {
        // Opens the restart group on parentComposer. The calls after CollapsingToolbar close it
        // together with the node and content groups opened below, and the restart scope returned
        // at the end belongs to this group.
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
            }
        }

        // The toolbar height built from 56.0f is used in three places: converted to pixels as the
        // scroll connection's bound, given to the list content as the second of its values, and
        // passed to CollapsingToolbar as the toolbar's own height.
        val toolbarHeight = `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(56.0f)
        // Converts toolbarHeight through the composition local read with the same key that the
        // node setup below reads as density. The float result becomes the maxOffset given to the
        // scroll connection, so the connection's bound follows that local's value on the pass when
        // the connection is created.
        val toolbarHeightPx = (composer.AudioAttributesCompatParcelizer(
            `SwipeableState$draggableState$1`.RemoteActionCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`,
        ) as `ComposedModifierKt$WrapFocusRequesterModifier$1`).RemoteActionCompatParcelizer(toolbarHeight)

        // Remembered offset of the collapsing toolbar.
        composer.write(-492369756)
        // Remember pattern: the slot value is compared with the sentinel from
        // write.IconCompatParcelizer(). Only when they match is a new state holding 0.0f created
        // and written back, so later passes get the same offset object and keep its current value
        // instead of starting from zero.
        var cachedOffset: Any? = composer.`MediaSessionCompat$ResultReceiverWrapper`()
        if (cachedOffset == `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
            cachedOffset = `MediaBrowserCompat$ItemReceiver`.read(
                0.0f,
                null as `SizeKt$sizeIn_qDBjuR0$$inlined$debugInspectorInfo$1`?,
            )
            composer.write(cachedOffset)
        }
        composer.`MediaBrowserCompat$ItemReceiver`()
        // collapsingToolbarConnection and CollapsingToolbar both receive this one object, and that
        // shared object is how list scrolling and the toolbar's position use a single offset.
        val toolbarOffset = cachedOffset as `PaddingModifier$measure$1`<Float>

        // Only the pages listed here get a collapsing toolbar connection.
        composer.write(-2018475368)
        // Each page id comes from decodeString, which writes String(chars) into slot 0 of its
        // result array. The key and length arguments computed from ViewConfiguration values are
        // passed in but not read, and intern() returns the pooled instance of each string.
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
        // The connection is created only when the nav doc's id equals one of the two page ids. For
        // any other page toolbarConnection stays null and the list is built without a connection
        // modifier.
        val toolbarConnection = if (listOf(*pageIds).contains(navDoc.id)) {
            collapsingToolbarConnection(toolbarOffset, toolbarHeightPx, composer, 518) as `CheckboxKt$CheckboxImpl$checkCenterGravitationShiftFraction$2`
        } else {
            null
        }
        composer.`MediaBrowserCompat$ItemReceiver`()

        // The same listState object is given to the video-tracking object built further down and
        // to the lazy list, so both work from one scroll position.
        val listState = `BorderKt$drawContentWithoutBorder$1`.AudioAttributesCompatParcelizer(composer)
        val baseModifier = `VectorConvertersKt$FloatToVector$2`.write(
            `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`,
        )
        // There are three outcomes. With a connection, the wrapper call's result is used, unless
        // it returns null, in which case the bare modifier is used. Without a connection, the bare
        // modifier is used. In every case scrollModifier is non-null before it is chained onto
        // baseModifier to form boxModifier.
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

        // The node steps mirror loadingIndicator, where they carry readable names. They open group
        // 733328855 and get a measure policy, open group -1323940314 and read three composition
        // locals, check the applier, start a reusable node, create or reuse it, set four values,
        // run the modifier's skippable content, and open the two content groups.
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
        // A composer whose applier is of any other type throws IllegalStateException("Invalid
        // applier") here, before any node is started or created.
        if (composer.RatingCompat() !is `IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2`) {
            throw IllegalStateException("Invalid applier")
        }
        composer.`PlaybackStateCompat$CustomAction`()
        // This is the same choice as in the other nodes, with the condition negated. When the
        // composer is not inserting, the existing node is reused; when it is inserting, a new node
        // comes from nodeFactory.
        if (!composer.`MediaSessionCompat$QueueItem`()) {
            composer.ResultReceiver()
        } else {
            val counter = branchSeed + 11
            branchState = counter % 128
            composer.AudioAttributesCompatParcelizer(nodeFactory)
        }
        composer.IconCompatParcelizer()
        // The four setter calls pair a value with a setter in the same positions as
        // loadingIndicator's measurePolicySetter, densitySetter, layoutDirectionSetter and
        // viewConfigurationSetter, so the measure policy and the three locals read above reach the
        // node.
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

        // A null block list is treated as empty for the video scan, so nothing is added to
        // videoBlocks. The list content further down reads the same field again and skips the
        // block items altogether when it is null.
        val blocks = uiState.RemoteActionCompatParcelizer ?: emptyList()

        // Tracks the id of the first playable visible video item.
        composer.write(-1180396068)
        val helperTraceObserver = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
        if (helperTraceObserver != null && helperTraceObserver.RemoteActionCompatParcelizer()) {
            val counter = branchSeed + 67
            branchState = counter % 128
        }
        composer.write(-492369756)
        // Remembered like the offset but starting as null. This state is handed to the tracking
        // object, read through HomeFeedContent$lambda_7$lambda_6, and passed into every block item
        // through HomeFeedItemContentLambda.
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
        // When ThreadPoolExecutorExtKt.AudioAttributesCompatParcelizer() returns true, the
        // remembered id is cleared on this pass, before the tracking object is built from it.
        if (ThreadPoolExecutorExtKt.AudioAttributesCompatParcelizer()) {
            firstPlayableVideoId.write(null)
        }
        // Blocks holding at least one element with a non-empty text of either kind.
        val videoBlocks = ArrayList<FeedBlock>()
        // Each block is scanned element by element. The second element kind is tried only when the
        // first kind's text is null or empty, and break leaves the element loop at the first
        // match, so a block is added at most once and in feed order. Example: elements [first kind
        // with "", second kind with "clip"] add the block at the second element, while a block
        // whose elements are neither kind is never added.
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
        // The tracking object gets only the ids of qualifying blocks, read through each block's
        // AudioAttributesCompatParcelizer(). This is the same selector the list uses for item
        // keys, so these ids match the list keys of those blocks.
        val videoBlockIds = videoBlocks.map { it.AudioAttributesCompatParcelizer() }
        // Called with listState, the full block list and a tracking object built from listState,
        // the remembered id state and the qualifying ids, with changed mask 576; a new tracking
        // object is constructed on every pass of this method.
        `IntrinsicSizeModifier$measure$1`.AudioAttributesCompatParcelizer(
            listState,
            blocks,
            `ThreadPoolExecutorExtKt$1`(listState, firstPlayableVideoId, videoBlockIds, null),
            composer,
            576,
        )
        composer.`MediaBrowserCompat$ItemReceiver`()

        // When no video id is held and the playback object's IconCompatParcelizer flag is false,
        // its two nullable fields are set to null and IconCompatParcelizer() is called on it. Once
        // a video id is set, the fields are left as they are.
        val videoIdState = firstPlayableVideoId as `SizeModifier$measure$1`<String>
        if (`HomeFeedContent$lambda_7$lambda_6`(videoIdState) == null &&
            !viewModel.feedState.playback.IconCompatParcelizer
        ) {
            val counter = branchState + 81
            branchSeed = counter % 128
            if (counter % 2 != 0) {
                val scrollParameters = viewModel.feedState.playback
                scrollParameters.`MediaBrowserCompat$ItemReceiver` = null
                scrollParameters.RemoteActionCompatParcelizer = null
                scrollParameters.IconCompatParcelizer()
            } else {
                val scrollParameters = viewModel.feedState.playback
                scrollParameters.`MediaBrowserCompat$ItemReceiver` = null
                scrollParameters.RemoteActionCompatParcelizer = null
                scrollParameters.IconCompatParcelizer()
            }
        }

        // Builds the lazy list on listState with a value made from 0.0f, toolbarHeight, 0.0f and a
        // default from addUserAction. Items are added in a fixed order, so the header, when
        // present, is always index 0 and the write-a-post row follows it.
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
                navDoc.parallaxHeader?.let { scope.parallaxHeaderImage(it) }
                // Adds nothing when uiState has no action, as writeAPostBlock returns early in
                // that case, and the block items then follow the header directly.
                writeAPostBlock(scope, uiState)
                val stateBlocks = uiState.RemoteActionCompatParcelizer
                if (stateBlocks != null) {
                    // keySelector is a lambda literal and so is never null, which makes keyFactory
                    // the index-to-key function. Example: index 2 yields the
                    // AudioAttributesCompatParcelizer() value of stateBlocks[2].
                    val keySelector: Function1<FeedBlock, Any>? = { it.AudioAttributesCompatParcelizer() }
                    val contentTypeSelector = HomeFeedContentSelector.instance as Function1<FeedBlock, Any>
                    val size = stateBlocks.size
                    val keyFactory = if (keySelector != null) {
                        HomeFeedItemAccessLambda(keySelector, stateBlocks) as Function1<Int, Any>
                    } else {
                        null
                    }
                    // contentTypeFactory maps an index to HomeFeedContentSelector's result for the
                    // block at that index, read from the same stateBlocks list as the keys, so key
                    // and type always describe the same block.
                    val contentTypeFactory = HomeFeedItemAccessLambda(contentTypeSelector, stateBlocks) as Function1<Int, Any>
                    // Each item's content receives the block list, this fragment and the video id
                    // state, so items can read the current first-playable id and call toComposable
                    // on this fragment.
                    val itemContent = HomeFeedItemContentLambda(stateBlocks, this, videoIdState)
                    // The item content is wrapped in a restartable lambda keyed -632812321 before
                    // scope.write gets it together with the item count and both factories.
                    val composableItemContent = `LazySaveableStateHolder$Companion$saver$1`(-632812321, true)
                    composableItemContent.RemoteActionCompatParcelizer(itemContent)
                    scope.write(
                        size,
                        keyFactory,
                        contentTypeFactory,
                        composableItemContent as `LazyNearestItemsRangeKt$rememberLazyNearestItemsRangeState$1$1$1`,
                    )
                }
                // The empty state and the loading indicator are added after the blocks, so when
                // both data are present they come below every block, empty state first.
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
        // The toolbar is composed after the list inside the same node, with changed mask 37430. It
        // receives the same remembered offset object and the view model as its search handler.
        CollapsingToolbar(toolbarHeight, toolbarOffset, stateHolder, viewModel, composer, 37430)
        composer.`MediaBrowserCompat$ItemReceiver`()
        composer.`MediaBrowserCompat$ItemReceiver`()
        composer.`MediaBrowserCompat$CustomActionResultReceiver`()
        composer.`MediaBrowserCompat$ItemReceiver`()
        composer.`MediaBrowserCompat$ItemReceiver`()
        // After the groups close, the restart scope, when the composer returns one, gets a lambda
        // that calls HomeFeedContent again with the same uiState and stateHolder. Example: changed
        // 0 becomes 1 on that call. With no scope returned, nothing is registered.
        val recomposeScope = composer.AudioAttributesImplBaseParcelizer()
        if (recomposeScope != null) {
            recomposeScope.read { nextComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, _: Int ->
                HomeFeedContent(uiState, stateHolder, nextComposer, changed or 1)
            }
        }
    }


    /**
     * Returns the scroll connection for the toolbar, remembered in a group keyed -1329846120. The
     * first pass creates a HomeFeedScrollConnection from toolbarOffset and maxOffset and stores
     * it, and later passes return that stored instance, so a different maxOffset on a later pass
     * does not reach it. Two group ends close the remember group and the outer group before
     * returning.
     */
    private fun collapsingToolbarConnection(
        toolbarOffset: `PaddingModifier$measure$1`<Float>,
        maxOffset: Float,
        composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`,
        changed: Int
    ): HomeFeedScrollConnection {
        composer.write(-1329846120)
        val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
        var traced = false
        if (tracer != null) {
            val step = branchSeed + 9
            branchCounter = step % 128
            traced = tracer.RemoteActionCompatParcelizer()
        }
        if (traced) {
            Intrinsics.checkNotNullParameter(
                "com.prirero.android.homefeed.HomeFeedComposeFragment.collapsingToolbarConnection (HomeFeedComposeFragment.kt:248)",
                ""
            )
        }
        // Remembered connection, created once per composition slot
        composer.write(-492369756)
        var connection = composer.`MediaSessionCompat$ResultReceiverWrapper`()
        if (connection === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
            connection = HomeFeedScrollConnection(toolbarOffset, maxOffset)
            composer.write(connection)
            val step = branchSeed + 99
            branchCounter = step % 128
        }
        composer.`MediaBrowserCompat$ItemReceiver`()
        val result = connection as HomeFeedScrollConnection
        composer.`MediaBrowserCompat$ItemReceiver`()
        return result
    }

    /**
     * Draws the toolbar under restart group 1567624615 in one of two forms chosen by
     * stateHolder.isSearchActive. One is a search row with icon, text field, placeholder and an
     * extra child given whether the query is non-empty; the other is a title bar with theme
     * colours and an optional back action. Both forms end at the same restart registration, which
     * calls this method again with changed or 1.
     */
    @Suppress("UNCHECKED_CAST")
    private fun CollapsingToolbar(
        toolbarHeight: Float,
        toolbarOffset: `PaddingModifier$measure$1`<Float>,
        stateHolder: BlocksListStateHolder,
        searchHandler: HomeFeedViewModel,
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
        // Search form. The focus state is remembered once as false. The colour provider, offset
        // mapper and focus listener are each remembered under a key check, so they are rebuilt
        // only when searchFocusState or toolbarOffset is a different object than on the last pass,
        // or when their slot is empty.
        if (stateHolder.isSearchActive) {
            composer.write(1638321810)
            val scope = `TabRowDefaults$Divider$1`.write(composer)
            val focusManager: `CoreTextFieldKt$CoreTextField$semanticsModifier$1$8` =
                composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.write())
            composer.write(-492369756)
            var rememberedState = composer.`MediaSessionCompat$ResultReceiverWrapper`()
            if (rememberedState === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
                val step = branchCounter + 55
                branchSeed = step % 128
                rememberedState = `MediaBrowserCompat$ItemReceiver`.read(false, null)
                composer.write(rememberedState)
            }
            composer.`MediaBrowserCompat$ItemReceiver`()
            val searchFocusState = rememberedState as `PaddingModifier$measure$1`<Boolean>
            composer.write(1157296644)
            // composer.RemoteActionCompatParcelizer(key) reports whether the key differs from the
            // one stored on the last pass. Together with the sentinel test, this makes the
            // remembered CollapsingToolbarColorProvider follow the focus state object.
            val focusStateChanged = composer.RemoteActionCompatParcelizer(searchFocusState)
            var colorCalculation = composer.`MediaSessionCompat$ResultReceiverWrapper`()
            if (focusStateChanged
                || colorCalculation === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()
            ) {
                colorCalculation = CollapsingToolbarColorProvider(searchFocusState)
                composer.write(colorCalculation)
            }
            composer.`MediaBrowserCompat$ItemReceiver`()
            // elementsColor is read through CollapsingToolbar_Kz89ssw$lambda_13 for the icon tint,
            // the text style colour and the cursor brush, so those three always share one colour
            // on a given pass.
            val elementsColor = `SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.read(
                colorCalculation as Function0<`TextFieldKeyInput$process$2`>
            )
            // Receives the current focus flag and a lambda that clears focus through the
            // focusManager read above.
            `MediaBrowserCompat$MediaItem`.RemoteActionCompatParcelizer(
                readBooleanState(searchFocusState),
                { focusManager.clearFocus() }, composer, 0, 0
            )
            val contrastColors: onStopAction = composer.AudioAttributesCompatParcelizer(isIdle.read())
            val verticalAlignment =
                `BasicTextKt$BasicText$4`.AudioAttributesCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
            val baseModifier = `VectorConvertersKt$FloatToVector$2`.AudioAttributesCompatParcelizer(
                `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer
            )
            composer.write(1157296644)
            val offsetChanged = composer.RemoteActionCompatParcelizer(toolbarOffset)
            var offsetCalculation = composer.`MediaSessionCompat$ResultReceiverWrapper`()
            if (offsetChanged
                || offsetCalculation === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()
            ) {
                offsetCalculation = CollapsingToolbarOffsetMapper(toolbarOffset)
                composer.write(offsetCalculation)
            }
            composer.`MediaBrowserCompat$ItemReceiver`()
            // The row's modifier starts from baseModifier, then adds the offset mapper, which is
            // rebuilt when toolbarOffset changes, and toolbarHeight. It then adds the current
            // theme's navigation_bar background_color resolved for ContrastModeColor.Background3
            // and the values built from 16.0f and 8.0f.
            val sizedModifier = `VectorConvertersKt$FloatToVector$2`.IconCompatParcelizer(
                `Transition$animateTo$1$1`.IconCompatParcelizer(baseModifier, offsetCalculation as Function1<*, *>),
                toolbarHeight
            )
            val themeHelper = this.themeHelper
            // parseColor is given the theme's navigation_bar background_color text and -1. The Int
            // result is widened with toLong() and shifted left 32 bits, so the colour sits in the
            // upper half and the lower half is zero. Example: -1 widens to 0xFFFFFFFFFFFFFFFF and
            // becomes 0xFFFFFFFF00000000.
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
            // Field background by case. A non-Dark appearance uses the constant from
            // AudioAttributesImplApi26Parcelizer(). Dark without focus uses the contrast helper's
            // Background1 colour shifted into the upper 32 bits. Dark with focus reaches the last
            // branch, where the focus flag reads true and alpha 1.0f is applied to that same
            // constant.
            val fieldBackground: Long
            if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Dark) {
                fieldBackground = `TextFieldKeyInput$process$2`.AudioAttributesImplApi26Parcelizer()
            } else if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark
                && !readBooleanState(searchFocusState)
            ) {
                val step = branchSeed + 83
                branchCounter = step % 128
                fieldBackground = `TextFieldKeyInput$process$2`.read(
                    contrastModeHelper.getColor(ContrastModeColor.Background1).toLong() shl 32
                )
            } else {
                val baseColor = `TextFieldKeyInput$process$2`.AudioAttributesImplApi26Parcelizer()
                val alpha: Float
                if (readBooleanState(searchFocusState)) {
                    val step = branchCounter + 125
                    branchSeed = step % 128
                    alpha = if (step % 2 != 0) 1.0f else 1.0f
                } else {
                    alpha = 0.4f
                }
                fieldBackground = `TextFieldKeyInput$process$2`.read(baseColor, alpha)
            }
            // The field background is applied with the shape built from 4.0f on top of
            // paddedModifier, and the result is the modifier the row node is built with.
            val toolbarModifier = `AnimatedEnterExitMeasurePolicy$minIntrinsicWidth$1`.read(
                paddedModifier,
                fieldBackground,
                `FocusableKt$focusableInNonTouchMode$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                    `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(4.0f)
                )
            )
            // Row layout node
            composer.write(693286680)
            // Row node: the same node sequence as the feed's box, but opened with group 693286680
            // and with a measure policy built from InfiniteAnimationPolicyKt's value and
            // verticalAlignment, with changed mask 48.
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
            if (composer.RatingCompat() !is `IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2`<*>) {
                throw IllegalStateException("Invalid applier")
            }
            composer.`PlaybackStateCompat$CustomAction`()
            if (composer.`MediaSessionCompat$QueueItem`()) {
                val step = branchCounter + 51
                branchSeed = step % 128
                if (step % 2 != 0) {
                    composer.AudioAttributesCompatParcelizer(rowNodeFactory)
                } else {
                    composer.AudioAttributesCompatParcelizer(rowNodeFactory)
                }
            } else {
                composer.ResultReceiver()
            }
            composer.IconCompatParcelizer()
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
            rowContent(`SizeKt$height_3ABfNKs$$inlined$debugInspectorInfo$1`(composer), composer, 0)
            composer.write(2058660585)
            composer.write(-678309503)
            // rowScope supplies read(modifier, 1.0f, true), which builds the modifier of the box
            // that holds the search field. writeAPostBlock uses the same call with the same
            // arguments for its text.
            val rowScope: `SnackbarHostKt$FadeInFadeOutWithScale$1$1$opacity$1`.AudioAttributesCompatParcelizer =
                `VectorConvertersKt$IntOffsetToVector$2`.read
            val iconModifier = `TransitionKt$createChildTransitionInternal$1`.write(
                `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer,
                `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(8.0f), 0.0f,
                0.0f, 0.0f, 14
            )
            // The search icon is drawn from R.drawable.ic_search, tinted with elementsColor and
            // given the modifier built from 8.0f, so the icon changes colour with the focus-driven
            // colour provider.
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
            // The box node uses contentAlignment from BasicTextKt and follows the same applier
            // check, create-or-reuse choice and four setters as the row above it.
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
            // The text style takes elementsColor as its colour, read again through
            // CollapsingToolbar_Kz89ssw$lambda_13, so the typed text matches the icon and cursor.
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
            // Remembered like the colour provider: a new CollapsingToolbarSelectionHandler is
            // stored whenever searchFocusState is a different object, and it is attached to the
            // field modifier built from 0.0f and 56.0f.
            composer.write(1157296644)
            val focusChanged = composer.RemoteActionCompatParcelizer(searchFocusState)
            var focusListener = composer.`MediaSessionCompat$ResultReceiverWrapper`()
            if (focusChanged
                || focusListener === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()
            ) {
                focusListener = CollapsingToolbarSelectionHandler(searchFocusState)
                composer.write(focusListener)
            }
            composer.`MediaBrowserCompat$ItemReceiver`()
            val focusAwareModifier = `CoreTextFieldKt$CoreTextField$semanticsModifier$1$2`.AudioAttributesCompatParcelizer(
                fieldModifier,
                focusListener as Function1<Any?, Unit>
            )
            // The query is read from stateHolder.searchQuery on each pass. onQueryChange is built
            // from the same holder, whose flow backs searchQuery, so the text shown and the text
            // edited refer to one state.
            val query = (stateHolder.searchQuery as `SizeModifier$measure$1`<*>).RemoteActionCompatParcelizer() as String
            val cursorBrush = `TextFieldState$onValueChange$1`(`CollapsingToolbar_Kz89ssw$lambda_13`(elementsColor), 0.toByte())
            val defaultKeyboardOptions = `HoverableKt$hoverable$2$3$1`.write()
            val keyboardOptions = `HoverableKt$hoverable$2$3$1`.write(
                defaultKeyboardOptions,
                `ComposableLambdaImpl$invoke$14`.write()
            )
            // Keyboard actions carry a CollapsingToolbarTitleHandler built from the scope object
            // read at the start of this branch, the view model passed as searchHandler, and the
            // holder.
            val keyboardActions = `HoverableKt$hoverable$2$3$1$1`(
                CollapsingToolbarTitleHandler(scope, searchHandler, stateHolder),
                null, null, null, null, null, 62
            )
            val onQueryChange = CollapsingToolbarQueryHandler(stateHolder)
            `LogEvent$Error$Companion`.read(
                query, onQueryChange, focusAwareModifier, false, false, textStyle, null, null, null, keyboardOptions,
                keyboardActions, true, 1, null, null, 0L, null, cursorBrush, composer, 0, 432, 123352
            )
            // Placeholder while the query is empty
            composer.write(1470415179)
            // The placeholder, translated from section_title.search_keywords, is drawn only while
            // the query has length 0. Typing one character removes it on the next pass, and
            // clearing the query brings it back.
            if (((stateHolder.searchQuery as `SizeModifier$measure$1`<*>).RemoteActionCompatParcelizer() as String).length == 0) {
                `AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
                    trHelper.translate("section_title.search_keywords"), null,
                    `TextFieldKeyInput$process$2`.read((3870405560L and 0xffffffffL) shl 32),
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                    384, 0, 65530
                )
            }
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.`MediaBrowserCompat$CustomActionResultReceiver`()
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.`MediaBrowserCompat$ItemReceiver`()
            // The last row child receives true when the query is non-empty, along with content
            // from CollapsingToolbarContentBuilder built with the same scope, view model, holder
            // and elementsColor.
            onFailure.write(
                rowScope,
                ((stateHolder.searchQuery as `SizeModifier$measure$1`<*>).RemoteActionCompatParcelizer() as String).length > 0,
                null,
                `ExtensionsManager$ExtensionsAvailability`.AudioAttributesCompatParcelizer(null, 3),
                `ExtensionsManager$ExtensionsAvailability`.read(null, 3), null,
                `MediaBrowserCompat$ItemReceiver`.RemoteActionCompatParcelizer(
                    composer, -648428368,
                    CollapsingToolbarContentBuilder(scope, searchHandler, stateHolder, elementsColor)
                ),
                composer, 1600518, 18
            )
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.`MediaBrowserCompat$CustomActionResultReceiver`()
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.`MediaBrowserCompat$ItemReceiver`()
        } else {
            // Title form: the bar shows title with the theme's navigation bar background and the
            // theme's foreground colour, each packed by shifting its Int colour left 32 bits as in
            // the search form.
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
                    `TextFieldKeyInput$process$2`.read(this.themeHelper.foregroundColor().toLong() shl 32)
                ),
                if (hasNavIcon) {
                    {
                        // Built only when hasNavIcon is true; it calls navigateUp on the
                        // NavController found for this fragment.
                        NavHostFragment.findNavController(this).navigateUp()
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
        // Both forms reach this registration, so search and title modes restart the same way.
        // Example: the caller's mask 37430 becomes 37431 on the restarted call.
        if (restartScope != null) {
            restartScope.read { restartComposer: Any?, _: Any? ->
                CollapsingToolbar(
                    toolbarHeight, toolbarOffset, stateHolder, searchHandler,
                    restartComposer as `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, changed or 1
                )
            }
        }
    }


    /** Runs a navigation bar action of the feed (the "write a post" row's). */
    private fun handleNavigationBarAction(action: NavigationBarAction) {
        // Both the row click and the button click in writeAPostBlock call this with the same
        // action, so the two entry points run an identical view-model action.
        viewModel.runAction("write_a_post", "write_a_post", action)
    }

    /**
     * The feed's search: whether the toolbar shows the search row, and the query typed in it; [iconVisible]: whether
     * the feed may be pulled to refresh (the nav doc's pull-to-refresh). Saved with the screen's state (the screen
     * remembers it as saveable), the query with it.
     */
    class BlocksListStateHolder(val isSearchActive: Boolean, val iconVisible: Boolean) : android.os.Parcelable {
        /**
         * Writes go through flow. searchQuery exposes it as a read-only State, query returns its
         * current value, and the parcel round trip saves and restores that value.
         */
        val flow: MutableState<String> = mutableStateOf("")
        val searchQuery: State<String> get() = flow
        val query: String get() = flow.value

        override fun describeContents(): Int = 0

        /**
         * Writes isSearchActive, iconVisible and the query in that order; createFromParcel must
         * read them back in the same order. Example: (true, false, "cats") writes 1, 0, "cats".
         */
        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeInt(if (isSearchActive) 1 else 0)
            dest.writeInt(if (iconVisible) 1 else 0)
            dest.writeString(flow.value)
        }

        companion object {
            @JvmField
            val CREATOR = object : android.os.Parcelable.Creator<BlocksListStateHolder> {
                // Constructor arguments are evaluated left to right, so the first readInt becomes
                // isSearchActive and the second iconVisible. Only the value 1 reads as true, and a
                // null string restores an empty query.
                override fun createFromParcel(source: android.os.Parcel) =
                    BlocksListStateHolder(source.readInt() == 1, source.readInt() == 1).apply { flow.value = source.readString() ?: "" }

                // Allocates an array of the requested size for the Parcelable machinery; every
                // entry starts as null.
                override fun newArray(size: Int) = arrayOfNulls<BlocksListStateHolder>(size)
            }
        }
    }

    /**
     * Adds one list item with no key and no content type. Its content is
     * HomeFeedComposeFragmentEmptyState1 for this state and this fragment, wrapped in a
     * restartable lambda keyed 1245751942.
     */
    private fun emptyState(listScope: FeedListScope, state: EmptyState) {
        val content = HomeFeedComposeFragmentEmptyState1(state, this)
        val lambda = RestartableLambda(1245751942, true)
        lambda.update(content)
        val function = lambda as ComposableContent
        val step = stepSeed + 107
        stepCounter = step % 128
        val parity = step % 2
        listScope.addItem(null, null, function)
        val nextStep = stepSeed + 5
        stepCounter = nextStep % 128
        if (nextStep % 2 == 0) {
            return
        }
    }

    /**
     * Adds one keyless item holding a centred progress indicator in a box that fills the item,
     * padded with 0 and the value built from 64.0f, and coloured from the theme's navigation_bar
     * background_color.
     */
    private fun loadingIndicator(listScope: FeedListScope) {
        val content: (LazyItemScope, UiComposer, Int) -> Unit = { _, composer, changed ->
            if ((changed and 0x51) == 16 && composer.isSkipping()) {
                // Skip test: 0x51 keeps bits 0, 4 and 6 of changed, and the result must be exactly
                // 16. Example: changed 16 gives 16, so a skipping composer jumps to the group end;
                // changed 17 gives 17, and the item is composed.
                composer.skipToGroupEnd()
            } else {
                // Trace hook: nothing is recorded when tracing is on.
                val tracer = TracerHolder.tracer
                if (tracer != null && tracer.isTraceInProgress()) {
                }
                val fullSize = SizeModifiers.fillMaxSize(UiModifier.EMPTY)
                val verticalPadding = Dimensions.dp(64.0f)
                val modifier = PaddingModifiers.padding(fullSize, Dimensions.dp(0.0f), verticalPadding)
                val alignment = BoxAlignment.Defaults.center()
                // Two replaceable groups, the reusable node and two content groups are opened in
                // this order and closed in reverse at the end; ending one fewer would leave the
                // composer's group stack unbalanced.
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxLayout.rememberMeasurePolicy(alignment, false, composer, 6)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(CompositionLocals.localDensity()) as ScreenDensity
                val layoutDirection = composer.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection
                val viewConfiguration = composer.consume(CompositionLocals.localViewConfiguration()) as TouchConfiguration
                val factory: () -> UiNode = UiNode.Operations.factory()
                val materializer: (SkippableNodeUpdater<UiNode>, UiComposer, Int) -> Unit =
                    ModifierMaterializer.materializerOf(modifier)
                // Any applier other than a NodeApplier makes this throw IllegalStateException
                // before a node is started.
                if (composer.applier() !is NodeApplier<*>) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                // On the first composition of this slot a node is created from factory; on later
                // passes the existing node is reused and only the values set below are updated.
                if (composer.isInserting()) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // Reusing is switched off while the measure policy, density, layout direction and
                // view configuration are set, and switched back on before the modifier's
                // materializer runs.
                composer.disableReusing()
                NodeUpdater.set(composer, measurePolicy, UiNode.Operations.measurePolicySetter())
                NodeUpdater.set(composer, density, UiNode.Operations.densitySetter())
                NodeUpdater.set(composer, layoutDirection, UiNode.Operations.layoutDirectionSetter())
                NodeUpdater.set(composer, viewConfiguration, UiNode.Operations.viewConfigurationSetter())
                composer.enableReusing()
                materializer.invoke(SkippableNodeUpdater<UiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                val themeHelper: ThemeHelper = themeHelper
                // The indicator's colour is the navigation bar background packed into the upper 32
                // bits with toULong() shl 32. Example: a parsed -1 becomes 0xFFFFFFFF00000000.
                ProgressIndicators.circularProgressIndicator(
                    null,
                    ColorValues.fromPackedBits(
                        themeHelper.parseColor(
                            themeHelper.getTheme().getDefault().path("navigation_bar").path("background_color").asText(),
                            -1
                        ).toULong() shl 32
                    ),
                    0.0f,
                    composer,
                    0,
                    5
                )
                // Closes the two content groups, then the node, then the two outer groups, in the
                // reverse of their opening order.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
        }
        // The content is wrapped in a restartable lambda keyed 1494861145 and added as one item
        // with no key and no content type.
        val lambda = RestartableLambda(1494861145, true)
        lambda.update(content)
        val function = lambda as ComposableContent
        val step = stepCounter + 15
        stepSeed = step % 128
        val parity = step % 2
        listScope.addItem(null, null, function)
        if (parity == 0) {
        }
        val nextStep = stepSeed + 111
        stepCounter = nextStep % 128
        if (nextStep % 2 == 0) {
            return
        }
    }

    /**
     * Instances are made only through the Byte constructor, which calls the private one and does
     * not store its argument.
     */
    class ParcelizerMarker private constructor() {
        constructor(b: Byte) : this()
    }

    /**
     * Adds the write-a-post row when uiState carries an action. The row shows the author's avatar,
     * the translated feed.write_a_post text sized by rowScope with 1.0f, and a button; both the
     * row and the button call handleNavigationBarAction with that action.
     */
    private fun writeAPostBlock(
        listScope: `AndroidOverscrollKt$StretchOverscrollNonClippingLayer$1`,
        postBlock: HomeFeedUiState
    ) {
        // Opaque step counters (their start values are gone; the branches that crashed on a parity are passed by).
        val step = controlCounter + 125
        controlState = step % 128
        val action: NavigationBarAction?
        if (step % 2 == 0) {
            action = postBlock.action
        } else {
            action = postBlock.action
        }
        // With no action the method returns before any content is built, so the list has no row
        // for it and the block items follow.
        if (action == null) {
            val exitStep = controlCounter + 43
            controlState = exitStep % 128
            if (exitStep % 2 == 0) {
            }
            return
        }

        // Same skip test as loadingIndicator's content: when (changed and 0x51) is 16 and the
        // composer reports it may skip, initViewTreeOwners() is called instead of composing the
        // row.
        val content: (LazyItemScope, `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, Int) -> Unit =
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
                    // The clickable part is built with values from 8.0f and two colours taken at
                    // 0.15f alpha, and its click lambda runs handleNavigationBarAction(action), so
                    // tapping anywhere on the row runs the action.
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
                    // The row background is the AudioAttributesImplApi26Parcelizer() constant
                    // resolved through ContrastColors for Background3 with false, with values from
                    // 16.0f and 12.0f added after it.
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
                    // avatarUrlState derives from postBlock.avatarUrl. The url state below is
                    // remembered with that url as its key, so a new avatar url replaces the state
                    // and drops any value written by the error listener.
                    val avatarUrlState = `SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.read { postBlock.avatarUrl }
                    val avatarUrl = avatarUrlState.RemoteActionCompatParcelizer() as String
                    composer.write(1157296644)
                    val avatarUrlChanged = composer.RemoteActionCompatParcelizer(avatarUrl)
                    var remembered = composer.`MediaSessionCompat$ResultReceiverWrapper`()
                    if (avatarUrlChanged || remembered === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
                        remembered = `MediaBrowserCompat$ItemReceiver`.read(
                            avatarUrlState.RemoteActionCompatParcelizer() as String, null
                        )
                        composer.write(remembered)
                    }
                    composer.`MediaBrowserCompat$ItemReceiver`()
                    val imageUrlState = remembered as `PaddingModifier$measure$1`<String?>
                    val imageUrl = (imageUrlState as `SizeModifier$measure$1`<*>).RemoteActionCompatParcelizer() as String
                    composer.write(309201794)
                    val context = composer.AudioAttributesCompatParcelizer(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.AudioAttributesCompatParcelizer()) as Context
                    val requestBuilder = ImageRequestSpec.Builder(context)
                    requestBuilder.data = imageUrl
                    // On a failed load the remembered url state is set back to
                    // postBlock.avatarUrl.
                    requestBuilder.listener = object : ImageRequestSpec.Listener {
                        override fun onError() {
                            imageUrlState.write(postBlock.avatarUrl)
                        }
                    }
                    // Both cache keys come from cacheKeys as set by onCreateView: the first, the
                    // previous view's key, names the memory cache entry, and the second, this
                    // view's key, names the placeholder entry. The pair holds non-null Strings, so
                    // both MemoryCache.Key values are built.
                    val firstKey = cacheKeys.first
                    requestBuilder.memoryCacheKey = if (firstKey != null) MemoryCache.Key(firstKey) else null
                    val secondKey = cacheKeys.second
                    requestBuilder.placeholderMemoryCacheKey = if (secondKey != null) MemoryCache.Key(secondKey) else null
                    requestBuilder.transitionFactory = `Lifecycle$Event`.RemoteActionCompatParcelizer(100, 2)
                    requestBuilder.transformations = `MediaBrowserCompat$ItemReceiver`.read(
                        arrayOf<FullLifecycleObserverAdapter>(`FlowLiveDataConversions$asFlow$1$2`()).toList()
                    )
                    // The painter is made from the built request with the current composer, and
                    // the group opened with 309201794 closes right after it.
                    val painter = `MediaBrowserCompat$ItemReceiver`.IconCompatParcelizer(requestBuilder.build(), composer)
                    composer.`MediaBrowserCompat$ItemReceiver`()
                    val avatarSize = `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(40.0f)
                    val authorName = postBlock.authorName
                    // Avatar built from 40.0f with the painter, the author name (or empty text
                    // when it is null) and authorId, with masks 6 and 40.
                    AvatarKt.Avatar(
                        avatarSize, painter, authorName ?: "", null,
                        postBlock.authorId, null, composer, 6, 40
                    )
                    val writeAPostText = trHelper.translate("feed.write_a_post")
                    // Packed font size: the upper 32 bits hold 1 and the lower 32 bits hold
                    // floatToIntBits(14.0f), which is 0x41600000, giving 0x141600000.
                    val fontSize = `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.read(
                        0x100000000L or (java.lang.Float.floatToIntBits(14.0f).toLong() and 0xffffffffL)
                    )
                    // The text colour is the masked literal shifted into the upper 32 bits, passed
                    // through ContrastColors for Foreground2 with false.
                    val textColor = (composer.AudioAttributesCompatParcelizer(LocalContrastColors.read()) as ContrastColors)
                        .write(
                            `TextFieldKeyInput$process$2`.read(((4286414978L and 0xffffffffL) shl 32).toULong()),
                            ContrastModeColor.Foreground2, false
                        )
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
                    // The button repeats the row's action and uses the navigation bar background
                    // colour packed as in the toolbar. Its shape is built from 4.0f, and its
                    // content is WriteAPostBlockContent for this fragment.
                    `DragGestureDetectorKt$detectDragGesturesAfterLongPress$5$1`.IconCompatParcelizer(
                        { handleNavigationBarAction(action) }, null,
                        false, null, null, buttonShape, null,
                        `DefaultScrollableState$scroll$2`.RemoteActionCompatParcelizer(
                            `TextFieldKeyInput$process$2`.read(
                                (theme.parseColor(
                                    theme.themeConfig()
                                        .getDefault().path("navigation_bar").path("background_color").asText(), -1
                                ).toLong() shl 32).toULong()
                            ),
                            0L, 0L, 0L, composer, 32768, 14
                        ),
                        null,
                        `MediaBrowserCompat$ItemReceiver`.RemoteActionCompatParcelizer(composer, 1506779751, WriteAPostBlockContent(this)),
                        composer, 805306368, 350
                    )
                    composer.`MediaBrowserCompat$ItemReceiver`()
                    composer.`MediaBrowserCompat$ItemReceiver`()
                    composer.`MediaBrowserCompat$CustomActionResultReceiver`()
                    composer.`MediaBrowserCompat$ItemReceiver`()
                    composer.`MediaBrowserCompat$ItemReceiver`()
                }
            }
        val composableContent = `LazySaveableStateHolder$Companion$saver$1`(498895931, true)
        composableContent.RemoteActionCompatParcelizer(content)
        val nextStep = controlState + 85
        controlCounter = nextStep % 128
        if (nextStep % 2 != 0) {
        }
        // The row is added as one keyless item, wrapped in a restartable lambda keyed 498895931.
        listScope.read(null, null, composableContent)
    }

    /**
     * Adds the header image as an item only when the header has an imageUrl. With a null url
     * nothing is added, and the write-a-post row, or the first block, becomes index 0.
     */
    private fun LazyListScope.parallaxHeaderImage(header: ParallaxHeaderBlock) {
        val entry = stepCount + 37
        stepMark = entry % 128
        val url = header.imageUrl
        if (entry % 2 == 0) {
        }
        if (url == null) {
            val skipped = stepCount + 51
            stepMark = skipped % 128
            return
        }
        val added = stepMark + 117
        stepCount = added % 128
        // The image content is built from the url, wrapped in a restartable lambda keyed
        // -1437215402, and added without a key or content type.
        val content = RestartableLambda(-1437215402, true)
        content.update(ParallaxHeaderImageContent(url))
        addItem(null, null, content)
        if (added % 2 != 0) {
        }
        val exit = stepMark + 71
        stepCount = exit % 128
        if (exit % 2 != 0) {
        }
    }

    /**
     * Renders one feed block according to its type and asks the view model to load that block,
     * passing each matched view the script callback and, for video views, the analytics callback,
     * urlPrefix and playback state.
     */
    @Composable
    fun toComposable(
        block: FeedBlock,
        urlPrefix: String?
    ) {
        // Keyed on block.id: the load starts when the block first enters composition and starts
        // again whenever the id changes, with the previous run cancelled.
        LaunchedEffect(block.id) {
            viewModel.loadBlock(block.id)
        }
        // Keyed only on viewModel, so the lambda keeps the block.id captured when it was first
        // remembered, even if a later pass brings another block to this slot.
        val onExecute = remember(viewModel) {
            { script: String, info: AppScriptInfo? ->
                viewModel.executeScript(block.id, script, info)
            }
        }
        // Also remembered per viewModel, so each video view in this slot gets the same callback
        // instance for live stream events.
        val onVideoAnalyticsRequest = remember(viewModel) {
            { event: LiveStreamEvent ->
                viewModel.trackLiveStreamEvent(event)
            }
        }
        // Spacer, Divider, Title, Hidden, Loading and any other type draw nothing here; only the
        // five matched types call a view.
        when (block) {
            is ActionButtonsBlock -> ActionButtonsBlockView(block, onExecute)
            is VideoListBlock -> {
                // The Boolean passed to the view tells whether getNavDoc().id is one of two ids
                // built by stringFromChars, a test shaped like the page-id check in
                // HomeFeedContent. The view model's feed state playback object is passed along
                // with it.
                val firstId = arrayOfNulls<Any>(1)
                stringFromChars(
                    charArrayOf(),
                    (KeyEvent.getDeadChar(0, 0) + 88).toByte(),
                    TextUtils.getOffsetAfter("", 0) + 13,
                    firstId
                )
                val secondId = arrayOfNulls<Any>(1)
                stringFromChars(
                    charArrayOf(),
                    (TextUtils.lastIndexOf("", '0', 0, 0) + 48).toByte(),
                    PointF.length(0.0f, 0.0f).compareTo(0.0f) + 8,
                    secondId
                )
                VideoListBlockView(
                    block,
                    onExecute,
                    onVideoAnalyticsRequest,
                    urlPrefix,
                    listOf((firstId[0] as String).intern(), (secondId[0] as String).intern())
                        .contains(getNavDoc().id),
                    viewModel.feedState.playback
                )
            }
            is VideoGridBlock -> {
                // The grid branch uses the same membership test and passes the same arguments as
                // the video list branch.
                val firstId = arrayOfNulls<Any>(1)
                stringFromChars(
                    charArrayOf(),
                    (88 - TextUtils.indexOf("", "", 0, 0)).toByte(),
                    61 - AndroidCharacter.getMirror('0').code,
                    firstId
                )
                val secondId = arrayOfNulls<Any>(1)
                stringFromChars(
                    charArrayOf(),
                    (SystemClock.currentThreadTimeMillis().compareTo(-1L) + 46).toByte(),
                    KeyEvent.keyCodeFromString("") + 8,
                    secondId
                )
                VideoGridBlockView(
                    block,
                    onExecute,
                    onVideoAnalyticsRequest,
                    urlPrefix,
                    listOf((firstId[0] as String).intern(), (secondId[0] as String).intern())
                        .contains(getNavDoc().id),
                    viewModel.feedState.playback
                )
            }
            is ScriptListBlock -> ScriptListBlockView(block, onExecute)
            is ScriptCardBlock -> {
                val step = stepCount + 69
                stepMark = step % 128
                ScriptCardBlockView(block, onExecute)
            }
            is SpacerBlock -> {}
            is DividerBlock -> {}
            is TitleBlock -> {}
            is HiddenBlock -> {
                val step = stepCount + 23
                stepMark = step % 128
                if (step % 2 == 0) {
                }
            }
            is LoadingBlock -> {
                val step = stepCount + 19
                stepMark = step % 128
            }
            else -> {}
        }
        val exit = stepCount + 111
        stepMark = exit % 128
        if (exit % 2 == 0) {
        }
    }

    companion object {
        // Minimum height of the banner.
        internal const val BANNER_MIN_HEIGHT = 45

        // Fallback ratio used for the banner image.
        internal const val DEFAULT_BANNER_IMAGE_RATIO = 2.15f

        private var charTable: CharArray? = null

        // Counters stepped on every lifecycle call (their crashing parity branches are passed by).
        var stateCounter = 0

        var writeCounter = 0

        private var encodedChars: CharArray? = null

        @JvmField
        var branchSeed = 0

        @JvmField
        var branchState = 0

        // Character table for the encoded strings of this class.
        private var cipherChars: CharArray? = null

        @JvmField
        internal var branchCounter = 0

        // Step counters advanced by the methods of this class.
        @JvmField
        internal var stepCounter = 0

        @JvmField
        internal var stepSeed = 0

        /**
         * Casts the state to StateValue and returns currentValue() as Boolean. Either cast throws
         * ClassCastException if the state has another type or holds a non-Boolean value.
         * CollapsingToolbar reads the search focus flag through this.
         */
        internal fun readBooleanState(state: ObservableState<Boolean>): Boolean {
            val step = stepSeed + 103
            stepCounter = step % 128
            val value: Boolean
            if (step % 2 != 0) {
                value = (state as StateValue).currentValue() as Boolean
            } else {
                value = (state as StateValue).currentValue() as Boolean
            }
            val nextStep = stepSeed + 13
            stepCounter = nextStep % 128
            if (nextStep % 2 == 0) {
                return value
            }
            return value
        }

        @JvmField
        internal var controlCounter = 0

        @JvmField
        internal var controlState = 0

        // Control-flow counters shared by the members of this class.
        private var stepCount = 0

        /** The colour held by a derived colour state, as its packed value. */
        @JvmStatic
        fun `CollapsingToolbar_Kz89ssw$lambda_13`(state: State<Color>): Long = state.value.value.toLong()

        /** The id of the first playable video on screen, if any. */
        @JvmStatic
        fun `HomeFeedContent$lambda_7$lambda_6`(state: State<String?>): String? = state.value

        /**
         * The page ids and block ids below are decoded from character tables that are empty in this build: an
         * empty table gives the empty string (nothing is decoded).
         */
        private fun decodeString(chars: CharArray, key: Byte, length: Int, out: Array<Any?>) {
            // key and length are not read: the result is String(chars), written to out[0] for the
            // caller to cast and intern.
            out[0] = String(chars)
        }

        private fun stringFromChars(chars: CharArray, key: Byte, length: Int, out: Array<Any?>) {
            // Same body as decodeString: out[0] receives String(chars) whatever key and length
            // are.
            out[0] = String(chars)
        }

        private var stepMark = 0
    }
}
