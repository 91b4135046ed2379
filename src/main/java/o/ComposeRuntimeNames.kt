/*
 * Maps names such as write, read, RemoteActionCompatParcelizer and many holder objects onto the
 * Compose runtime, ui, foundation, material, activity and Coil APIs, so callers holding a composer
 * and $changed / $default masks can reach them. Composer group and slot calls, state holders and
 * composition locals pass straight through. Composable calls such as Text, Button, LazyColumn and
 * AnimatedVisibility go through runComposable, which invokes the composable body with the caller's
 * composer and changed mask, and rebuild each default the mask marks. Packed Long and Float values
 * become Color, TextUnit and Dp here, and layout measure policies and node setters are reached
 * through ComposeLayoutCalls.
 */
@file:Suppress("ClassName", "FunctionName", "ObjectPropertyName", "UNCHECKED_CAST", "unused")
@file:OptIn(InternalComposeApi::class)

package o

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.fadeIn
import androidx.compose.animation.expandIn
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.Transformation
import coil.transition.CrossfadeTransition
import kotlinx.coroutines.CoroutineScope

/*
 * Compose compiler output in this app reaches the Compose runtime, ui, foundation and material libraries (and
 * Coil's Compose painter) under renamed class and member names. Each name below hands on to the served library:
 * a typealias per renamed class, an extension per renamed member, an object per renamed holder of static calls.
 * Compiled composables are called with the composer and the $changed / $default masks; a mask bit that is set
 * means "use the parameter's default", as in the compiled code.
 * Inline value classes appear as their raw values: Dp as Float, Color as its packed Long, TextUnit as its packed
 * Long.
 */

/** Runs a composable body in the given composer, as a compiled call with [changed] would. */
internal fun <R> Composer.runComposable(changed: Int, content: @Composable () -> R): R =
    (content as (Composer, Int) -> R).invoke(this, changed)

/** Whether bit [index] of a compiled $default mask is set (the parameter takes its default). */
internal fun Int.isDefault(index: Int): Boolean = (this shr index) and 1 == 1

/** A Color from its packed value. */
internal fun colorOf(packed: Long): Color = Color(packed.toULong())

/** The packed value of a Color. */
internal fun Color.packed(): Long = value.toLong()

/** A TextUnit from its packed value: type in the upper half (1 = sp, 2 = em), value in the lower. */
internal fun textUnitOf(packed: Long): TextUnit = when (packed and 0xff00000000L) {
    // Only bits 32 to 39 are tested, so any higher bits are ignored, and the low 32 bits are read
    // as a Float's raw bits. Example: (0x100000000L or 16f.toRawBits().toLong()) decodes to 16.sp.
    0x100000000L -> Float.fromBits(packed.toInt()).sp
    // Same decoding with type 2: (0x200000000L or 1.5f.toRawBits().toLong()) gives 1.5.em. Any
    // other type value, including 0, falls through to TextUnit.Unspecified.
    0x200000000L -> Float.fromBits(packed.toInt()).em
    else -> TextUnit.Unspecified
}

// ---- Composer -------------------------------------------------------------------------------------------------

typealias `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1` = Composer
/**
 * UiComposer and ComposeContext are further names for Composer, so every extension below applies
 * to them as well.
 */
typealias UiComposer = Composer
typealias ComposeContext = Composer

/**
 * canSkip, isSkipping and the long-named skipping getter all return Composer.skipping: true when
 * the group's inputs are unchanged, so the caller may call skipToGroupEnd instead of running its
 * body.
 */
fun Composer.canSkip(): Boolean = skipping

/**
 * Starts a restart group. Each call must be matched by AudioAttributesImplBaseParcelizer() in
 * nesting order. An Int argument selects this overload over the Any? one, so to test a boxed Int
 * for change, pass it typed as Any?.
 */
fun Composer.RemoteActionCompatParcelizer(key: Int): Composer = startRestartGroup(key)
/**
 * changed(value) compares the argument with the value in the next slot and stores the new one.
 * Each call therefore uses one slot, and the calls must come in the same order on every
 * recomposition.
 */
fun Composer.RemoteActionCompatParcelizer(value: Any?): Boolean = changed(value)
/**
 * Returns the scope on which read(block) registers the recompose block, or null when the group
 * read nothing that can invalidate it; in that case the caller registers nothing.
 */
fun Composer.AudioAttributesImplBaseParcelizer(): ScopeUpdateScope? = endRestartGroup()
/**
 * Opens a replaceable group that the next function closes. For an Int argument this overload wins
 * over write(value: Any?), so write(0) opens a group rather than storing 0.
 */
fun Composer.write(key: Int) = startReplaceableGroup(key)
fun Composer.`MediaBrowserCompat$ItemReceiver`() = endReplaceableGroup()
/**
 * A slot that was never written returns Composer.Empty (see empty() below). The usual pattern
 * reads the slot, and when it holds Empty or an input changed, computes the value and stores it
 * with write(value).
 */
fun Composer.`MediaSessionCompat$ResultReceiverWrapper`(): Any? = rememberedValue()
/**
 * updateRememberedValue replaces the value of the slot that the preceding rememberedValue read, so
 * the two calls go together.
 */
fun Composer.write(value: Any?) = updateRememberedValue(value)
/**
 * consume returns the CompositionLocal's current value and records the dependency, so a change in
 * the provided value recomposes this group.
 */
fun <T> Composer.AudioAttributesCompatParcelizer(local: CompositionLocal<T>): T = consume(local)
/**
 * createNode is only valid while inserting. A layout node is built in this order:
 * startReusableNode, then createNode when inserting or useNode otherwise, then the node setters,
 * then endNode.
 */
fun <T> Composer.AudioAttributesCompatParcelizer(factory: () -> T) = createNode(factory)
fun Composer.RatingCompat(): Applier<*> = applier
/**
 * Opens the node group that createNode or useNode fills and that the
 * CustomActionResultReceiver-named endNode call closes.
 */
fun Composer.`PlaybackStateCompat$CustomAction`() = startReusableNode()
/**
 * True while this group is being inserted for the first time. It chooses createNode over useNode
 * and makes setNodeValue apply every value.
 */
fun Composer.`MediaSessionCompat$QueueItem`(): Boolean = inserting
fun Composer.ResultReceiver() = useNode()
/**
 * disableReusing and enableReusing (the no-argument write() below) are meant to be paired.
 * Argument count and type keep write() apart from write(key) and write(value).
 */
fun Composer.IconCompatParcelizer() = disableReusing()
fun Composer.write() = enableReusing()
fun Composer.`MediaBrowserCompat$CustomActionResultReceiver`() = endNode()
fun Composer.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`(): Boolean = skipping
/**
 * skipToGroupEnd jumps past the group's remaining slots and nodes. The caller still closes the
 * group it opened, but without running the body.
 */
fun Composer.initViewTreeOwners() = skipToGroupEnd()
fun Composer.isSkipping(): Boolean = skipping
fun Composer.isInserting(): Boolean = inserting
/**
 * Three names for the same applier, the object that receives node inserts, moves and removals.
 */
fun Composer.applier(): Applier<*> = applier
fun Composer.getApplier(): Applier<*> = applier

/** A restart scope's update: the block recomposes the group with a new composer. */
fun ScopeUpdateScope.read(block: (Composer, Int) -> Unit) = updateScope(block)

/** The composer's marker of an empty slot (Composer.Empty), reached as `Composer.write.IconCompatParcelizer()`. */
val Composer.Companion.write: Composer.Companion get() = this
/**
 * Returns Composer.Empty, the marker rememberedValue gives for a slot that was never written. This
 * marker tells a fresh slot from one that holds null.
 */
fun Composer.Companion.IconCompatParcelizer(): Any = Composer.Empty
/**
 * Defaults is another getter that returns the companion itself, so Composer.Defaults.empty() also
 * reaches Composer.Empty.
 */
val Composer.Companion.Defaults: Composer.Companion get() = this
fun Composer.Companion.empty(): Any = Composer.Empty

/** Composition tracing as the compiled code asks for it: active while the runtime traces. */
object CompositionTrace {
    /**
     * Delegates to the runtime's isTraceInProgress; the other three functions return the same
     * flag.
     */
    fun isTraceInProgress(): Boolean = androidx.compose.runtime.isTraceInProgress()
    fun RemoteActionCompatParcelizer(): Boolean = isTraceInProgress()
    fun isTracing(): Boolean = isTraceInProgress()
    fun isActive(): Boolean = isTraceInProgress()
}

/**
 * The getter always returns CompositionTrace, so the nullable type is never null here. The two
 * holders below do the same under other names.
 */
object ComposeTraceHolder {
    @JvmStatic
    val tracer: CompositionTrace? get() = CompositionTrace
}

object `IntrinsicMeasureBlocks$HorizontalMinWidth$1` {
    @JvmStatic
    val IconCompatParcelizer: CompositionTrace? get() = CompositionTrace
}

object TracingState {
    @JvmStatic
    val tracer: CompositionTrace? get() = CompositionTrace
}

// ---- Composition locals ---------------------------------------------------------------------------------------

typealias `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1` = CompositionLocal<Any?>

/**
 * Getters for the ui composition locals: density, layout direction, view configuration and focus
 * manager. A caller still reads the value with Composer.AudioAttributesCompatParcelizer(local),
 * which is consume.
 */
object `SwipeableState$draggableState$1` {
    @JvmStatic fun RemoteActionCompatParcelizer(): ProvidableCompositionLocal<Density> = LocalDensity
    @JvmStatic fun `MediaBrowserCompat$ItemReceiver`() = LocalLayoutDirection
    @JvmStatic fun MediaDescriptionCompat(): ProvidableCompositionLocal<ViewConfiguration> = LocalViewConfiguration
    @JvmStatic fun write(): ProvidableCompositionLocal<FocusManager> = LocalFocusManager
}

/**
 * The same locals as the previous object under other names. screenDensity and density both return
 * LocalDensity, and viewSettings and viewConfiguration both return LocalViewConfiguration.
 */
object UiLocals {
    @JvmStatic fun screenDensity(): ProvidableCompositionLocal<Density> = LocalDensity
    @JvmStatic fun layoutDirection() = LocalLayoutDirection
    @JvmStatic fun viewSettings(): ProvidableCompositionLocal<ViewConfiguration> = LocalViewConfiguration
    @JvmStatic fun density(): ProvidableCompositionLocal<Density> = LocalDensity
    @JvmStatic fun viewConfiguration(): ProvidableCompositionLocal<ViewConfiguration> = LocalViewConfiguration
}

object `SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1` {
    /**
     * LocalContext, the Context that the composition's host view supplies.
     */
    @JvmStatic fun AudioAttributesCompatParcelizer(): ProvidableCompositionLocal<Context> = LocalContext
}

/** CompositionLocalProvider: the content runs with the given values provided. */
object `IntrinsicMeasureBlocks$VerticalMinHeight$1` {
    /**
     * The vararg values are spread into CompositionLocalProvider, so an empty array runs content
     * with no new values provided.
     */
    @Composable
    fun write(vararg values: ProvidedValue<*>, content: @Composable () -> Unit) =
        CompositionLocalProvider(*values, content = content)
}

/** A provided value: [local] provides [value] ([canOverride] false only provides a default). */
fun <T> `SizeKt$createFillWidthModifier$1`(local: ProvidableCompositionLocal<T>, value: T, canOverride: Boolean): ProvidedValue<T> =
    if (canOverride) local provides value else local providesDefault value

/**
 * Reads LocalSoftwareKeyboardController.current inside the caller's composer with changed mask 0.
 * The result is null when no keyboard controller is available in this composition.
 */
object `TabRowDefaults$Divider$1` {
    /** The software keyboard's controller of the composition, if any. */
    @JvmStatic
    fun write(composer: Composer): SoftwareKeyboardController? =
        composer.runComposable(0) { LocalSoftwareKeyboardController.current }
}

/**
 * Type names for FocusManager and FocusState, used by the focus calls in this file.
 */
typealias `CoreTextFieldKt$CoreTextField$semanticsModifier$1$8` = FocusManager
typealias `LongPressTextDragObserverKt$detectDownAndDragGesturesWithObserver$2` = FocusState

/** Whether a focus state has focus. */
fun FocusState.read(): Boolean = isFocused

/**
 * ScreenDensity and the long name both stand for Density, and ViewSettings and its long name both
 * stand for ViewConfiguration.
 */
typealias `ComposedModifierKt$WrapFocusRequesterModifier$1` = Density
typealias ScreenDensity = Density
typealias `TextFieldDefaults$TextFieldDecorationBox$1` = ViewConfiguration
typealias ViewSettings = ViewConfiguration

/** Density.toPx of a Dp value. */
fun Density.RemoteActionCompatParcelizer(dp: Float): Float = Dp(dp).toPx()

// ---- State ----------------------------------------------------------------------------------------------------

typealias `PaddingModifier$measure$1`<T> = MutableState<T>
/**
 * Read-only State<T> appears under two names, and MutableState under the one above.
 */
typealias `SizeModifier$measure$1`<T> = State<T>
typealias AnimationHost<T> = State<T>
/**
 * A mutation policy over Any?. ComposeStateCalls.mutableState replaces a null policy with
 * structural equality.
 */
typealias `SizeKt$sizeIn_qDBjuR0$$inlined$debugInspectorInfo$1` = SnapshotMutationPolicy<Any?>

/**
 * write and update both set MutableState.value. Under the structural equality policy, an equal
 * value records no change, so readers are not recomposed.
 */
fun <T> MutableState<T>.write(value: T) {
    this.value = value
}

/**
 * RemoteActionCompatParcelizer and current() both read value. The read is recorded by the active
 * snapshot observer, so the reader recomposes when the value changes.
 */
fun <T> State<T>.RemoteActionCompatParcelizer(): T = value

/** mutableStateOf under the name ValueHolders.create (the web video call's states); a state's value as update/current. */
object ValueHolders {
    /**
     * Forwards to ComposeStateCalls.mutableState, so a null policy means structural equality here
     * too.
     */
    @JvmStatic
    fun <T> create(value: T, policy: SnapshotMutationPolicy<T>?): MutableState<T> = ComposeStateCalls.mutableState(value, policy)
}

fun <T> MutableState<T>.update(value: T) {
    this.value = value
}

fun <T> State<T>.current(): T = value

/** The state calls reached through MediaBrowserCompat$ItemReceiver (see that class). */
object ComposeStateCalls {
    /**
     * mutableStateOf needs a non-null policy, so null becomes structuralEqualityPolicy. An
     * equals-equal assignment then does not invalidate readers. Example: a state holding "a" that
     * is set to "a" again stays unchanged for readers.
     */
    @JvmStatic
    fun <T> mutableState(value: T, policy: SnapshotMutationPolicy<T>?): MutableState<T> =
        mutableStateOf(value, policy ?: structuralEqualityPolicy())

    /**
     * painterResource is composable, so it runs inside the caller's composer through runComposable
     * with changed mask 0. The id must name a drawable resource that painterResource can load.
     */
    @JvmStatic
    fun painterResource(id: Int, composer: Composer): Painter = composer.runComposable(0) { painterResource(id) }

    /**
     * rememberAsyncImagePainter keeps its painter in the caller's composition. The image loads
     * asynchronously, and the painter's state updates when the image arrives.
     */
    @JvmStatic
    fun asyncImagePainter(request: ImageRequest, composer: Composer): Painter =
        composer.runComposable(0) { rememberAsyncImagePainter(request) }

    /**
     * Always passes tracked = true to ComposeLayoutCalls.composableLambda, so reads inside the
     * lambda take part in recomposition.
     */
    @JvmStatic
    fun composableLambda(composer: Composer, key: Int, block: Any): ComposableLambda =
        ComposeLayoutCalls.composableLambda(composer, key, block)

    /**
     * toList returns a new read-only list of the same elements, so later changes to a mutable
     * source list do not show through the result.
     */
    @JvmStatic
    fun <T> immutableList(list: List<T>): List<T> = list.toList()
}

object `SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1` {
    /**
     * derivedStateOf reruns calculation only when a state it read changes, and it invalidates
     * readers only when the result differs. Example: a derived "count > 0" does not recompose its
     * reader when count goes from 3 to 4.
     */
    @JvmStatic fun <T> read(calculation: () -> T): State<T> = derivedStateOf(calculation)
}

/** A composable lambda instance made before its block is known and filled in later, as the compiler makes them. */
fun `LazySaveableStateHolder$Companion$saver$1`(key: Int, tracked: Boolean): ComposableLambda =
    ComposeLayoutCalls.newComposableLambda(key, tracked)

/**
 * This typealias shares its name with the function above. A call with arguments resolves to the
 * function, since ComposableLambda is an interface and has no constructor.
 */
typealias `LazySaveableStateHolder$Companion$saver$1` = ComposableLambda

/**
 * Same as the function above: a lambda instance without a block. Its block must be set with update
 * before the lambda is invoked.
 */
fun ComposableLambdaHolder(key: Int, tracked: Boolean): ComposableLambda = ComposeLayoutCalls.newComposableLambda(key, tracked)
typealias `LazyNearestItemsRangeKt$rememberLazyNearestItemsRangeState$1$1$1` = ComposableLambda

/** ComposableLambdaImpl.update: the lambda's block. */
fun ComposableLambda.update(block: Any) = ComposeLayoutCalls.updateComposableLambda(this, block)
/**
 * Another name for update. Each update replaces the block, and for a tracked lambda, a different
 * block invalidates the scopes that invoked it.
 */
fun ComposableLambda.RemoteActionCompatParcelizer(block: Any) = update(block)

// ---- Modifier, alignment, arrangement, shapes, colors ---------------------------------------------------------

typealias `ComposableSingletons$BasicTextFieldKt$lambda_1$1` = Modifier
/**
 * UiModifier and the long name both stand for Modifier.
 */
typealias UiModifier = Modifier

/**
 * Both getters return the empty Modifier companion, which starts any modifier chain.
 */
val Modifier.Companion.AudioAttributesImplApi21Parcelizer: Modifier get() = Modifier
val Modifier.Companion.EMPTY: Modifier get() = Modifier
/**
 * then(other) appends other after this modifier, so order matters: padding followed by background
 * leaves the padded area unpainted.
 */
fun Modifier.read(other: Modifier): Modifier = then(other)

/**
 * Size modifiers with Float dp arguments. Example: AudioAttributesCompatParcelizer(m, 40f, 120f)
 * keeps the height between 40.dp and 120.dp, and the one-argument form fills the width.
 */
object `VectorConvertersKt$FloatToVector$2` {
    @JvmStatic fun write(modifier: Modifier): Modifier = modifier.fillMaxSize()
    @JvmStatic fun AudioAttributesCompatParcelizer(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    @JvmStatic fun AudioAttributesCompatParcelizer(modifier: Modifier, min: Float, max: Float): Modifier =
        modifier.heightIn(Dp(min), Dp(max))
    @JvmStatic fun IconCompatParcelizer(modifier: Modifier): Modifier = modifier.fillMaxHeight()
    @JvmStatic fun IconCompatParcelizer(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))
}

/**
 * The same calls as the previous object. fillMax and fillWidth both apply fillMaxWidth, and size
 * sets width and height to the same dp.
 */
object SizeModifiers {
    @JvmStatic fun fillMaxSize(modifier: Modifier): Modifier = modifier.fillMaxSize()
    @JvmStatic fun fillMax(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    @JvmStatic fun fillWidth(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    @JvmStatic fun heightRange(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(Dp(min), Dp(max))
    @JvmStatic fun size(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))
}

/**
 * Padding calls with Float dp arguments. Symmetric padding applies horizontal to start and end,
 * and vertical to top and bottom.
 */
object `TransitionKt$createChildTransitionInternal$1` {
    @JvmStatic fun IconCompatParcelizer(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = Dp(horizontal), vertical = Dp(vertical))

    /**
     * Each set bit of mask replaces its side with 0 dp: bit 0 is start, 1 top, 2 end, 3 bottom.
     * Example: mask 0b1010 with 8, 4, 8, 4 gives PaddingValues(8.dp, 0.dp, 8.dp, 0.dp).
     */
    @JvmStatic fun RemoteActionCompatParcelizer(start: Float, top: Float, end: Float, bottom: Float, mask: Int): PaddingValues =
        PaddingValues(
            Dp(if (mask.isDefault(0)) 0f else start), Dp(if (mask.isDefault(1)) 0f else top),
            Dp(if (mask.isDefault(2)) 0f else end), Dp(if (mask.isDefault(3)) 0f else bottom)
        )

    /**
     * All four sides are given explicitly, with no mask.
     */
    @JvmStatic fun AudioAttributesCompatParcelizer(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(Dp(start), Dp(top), Dp(end), Dp(bottom))

    /**
     * Same bit rule as the PaddingValues call above, applied as a padding modifier.
     */
    @JvmStatic fun write(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            Dp(if (mask.isDefault(0)) 0f else start), Dp(if (mask.isDefault(1)) 0f else top),
            Dp(if (mask.isDefault(2)) 0f else end), Dp(if (mask.isDefault(3)) 0f else bottom)
        )
}

/**
 * paddingAll and paddingSymmetric mirror the calls above. paddingWithDefaults and padding both end
 * in the masked write, so they share its bit order.
 */
object PaddingModifiers {
    @JvmStatic fun paddingAll(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = Dp(horizontal), vertical = Dp(vertical))
    @JvmStatic fun paddingWithDefaults(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        `TransitionKt$createChildTransitionInternal$1`.write(modifier, start, top, end, bottom, mask)
    @JvmStatic fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        paddingWithDefaults(modifier, start, top, end, bottom, mask)
}

object `Transition$animateTo$1$1` {
    /**
     * The Function1 is cast unchecked to Density.() -> IntOffset. It must take a Density receiver
     * and return an IntOffset, or it fails with a ClassCastException when the offset modifier
     * calls it during placement.
     */
    @JvmStatic fun IconCompatParcelizer(modifier: Modifier, offset: Function1<*, *>): Modifier =
        modifier.offset(offset as Density.() -> IntOffset)
}

object `CheckboxKt$CheckboxImpl$2` {
    /**
     * dispatcher may be null when this node only reacts, through connection, to scrolling from its
     * children.
     */
    @JvmStatic fun RemoteActionCompatParcelizer(modifier: Modifier, connection: NestedScrollConnection, dispatcher: NestedScrollDispatcher?): Modifier =
        modifier.nestedScroll(connection, dispatcher)
}

typealias `CheckboxKt$CheckboxImpl$checkCenterGravitationShiftFraction$2` = NestedScrollConnection

object `AnimatedEnterExitMeasurePolicy$minIntrinsicWidth$1` {
    /**
     * background with a packed color, unpacked with colorOf. BackgroundModifiers.background below
     * is the same call.
     */
    @JvmStatic fun read(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(colorOf(color), shape)
}

object BackgroundModifiers {
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(colorOf(color), shape)
}

object BackgroundShapes {
    /**
     * RectangleShape, which is also what background uses when no shape is given. The next object
     * returns the same shape.
     */
    @JvmStatic fun defaultShape(): Shape = RectangleShape
}

object `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2` {
    @JvmStatic fun IconCompatParcelizer(): Shape = RectangleShape
}

object `FocusableKt$focusableInNonTouchMode$$inlined$debugInspectorInfo$1` {
    /**
     * Rounds all four corners by the same radius, given in dp.
     */
    @JvmStatic fun IconCompatParcelizer(radius: Float): Shape = RoundedCornerShape(Dp(radius))
}

object `CoreTextFieldKt$CoreTextField$scrollerPosition$1$1` {
    /**
     * Elevation is in dp and both shadow colors are packed. When clip is true, the content is also
     * clipped to shape.
     */
    @JvmStatic fun AudioAttributesCompatParcelizer(modifier: Modifier, elevation: Float, shape: Shape, clip: Boolean, ambientColor: Long, spotColor: Long): Modifier =
        modifier.shadow(Dp(elevation), shape, clip, colorOf(ambientColor), colorOf(spotColor))
}

object `AnimatedVisibilityKt$AnimatedVisibility$1` {
    /**
     * A set bit 0 makes enabled true whatever is passed. onClickLabel and role go to clickable
     * unchanged, and null means none.
     */
    @JvmStatic fun read(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(if (mask.isDefault(0)) true else enabled, onClickLabel, role, onClick = onClick)
}

object `CoreTextFieldKt$CoreTextField$semanticsModifier$1$2` {
    /**
     * The callback runs on each focus change with the new FocusState, whose read() extension above
     * gives isFocused.
     */
    @JvmStatic fun AudioAttributesCompatParcelizer(modifier: Modifier, onFocusChanged: (FocusState) -> Unit): Modifier =
        modifier.onFocusChanged(onFocusChanged)
}

/** Dp values as the compiled code holds them (the raw Float). */
object `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1` {
    /**
     * Dp(value).value returns value unchanged. Dimensions.dp, fromFloat and fromInt do the same;
     * fromInt first widens the Int, so 16 becomes 16f.
     */
    @JvmStatic fun AudioAttributesCompatParcelizer(value: Float): Float = Dp(value).value
}

object Dimensions {
    @JvmStatic fun dp(value: Float): Float = Dp(value).value
    @JvmStatic fun fromFloat(value: Float): Float = Dp(value).value
    @JvmStatic fun fromInt(value: Int): Float = Dp(value.toFloat()).value
}

object `BasicTextKt$BasicText$4` {
    object AudioAttributesCompatParcelizer {
        /**
         * Alignments: CenterVertically for Row children, and TopStart and CenterStart for Box
         * content.
         */
        @JvmStatic fun `MediaBrowserCompat$ItemReceiver`(): Alignment.Vertical = Alignment.CenterVertically
        @JvmStatic fun `MediaBrowserCompat$SearchResultReceiver`(): Alignment = Alignment.TopStart
        @JvmStatic fun AudioAttributesImplBaseParcelizer(): Alignment = Alignment.CenterStart
    }
}

object ContentAlignment {
    object Defaults {
        /**
         * CenterHorizontally, for Column children.
         */
        @JvmStatic fun columnAlignment(): Alignment.Horizontal = Alignment.CenterHorizontally
    }
}

object `InfiniteAnimationPolicyKt$withInfiniteAnimationFrameNanos$2` {
    /**
     * Both return Arrangement.Start, which is also Row's own default.
     */
    @JvmStatic fun read(): Arrangement.Horizontal = Arrangement.Start
    @JvmStatic fun AudioAttributesCompatParcelizer(): Arrangement.Horizontal = Arrangement.Start
}

object VerticalArrangements {
    /**
     * Arrangement.Top, which is also Column's own default.
     */
    @JvmStatic fun defaultArrangement(): Arrangement.Vertical = Arrangement.Top
}

/** Colors as packed values. */
fun Color.Companion.read(value: Long): Long = value
/**
 * An unsigned packed color converted to its signed Long bits, unchanged. The Long overload above
 * returns its argument as is.
 */
fun Color.Companion.read(value: ULong): Long = value.toLong()
/**
 * Returns the packed color with only its alpha replaced. Example: packed white with alpha 0.5f
 * gives the packed value of Color(1f, 1f, 1f, 0.5f).
 */
fun Color.Companion.read(color: Long, alpha: Float): Long = colorOf(color).copy(alpha = alpha).packed()
/**
 * Packed white. AudioAttributesCompatParcelizer below goes the other way, from a packed Long to a
 * Color.
 */
fun Color.Companion.AudioAttributesImplApi26Parcelizer(): Long = Color.White.packed()
fun Color.Companion.AudioAttributesCompatParcelizer(value: Long): Color = colorOf(value)

typealias `TextFieldKeyInput$process$2` = Color

object `TextFieldKeyInput$process$2$4` {
    /**
     * Packed black, the same value as UiColor.foregroundDefault.
     */
    @JvmStatic fun IconCompatParcelizer(): Long = Color.Black.packed()
}

/**
 * backgroundDefault is packed white and foregroundDefault is packed black, while fromValue returns
 * its argument.
 */
object UiColor {
    @JvmStatic fun backgroundDefault(): Long = Color.White.packed()
    @JvmStatic fun foregroundDefault(): Long = Color.Black.packed()
    @JvmStatic fun fromValue(value: Long): Long = value
}

/**
 * A one-color Brush made from the packed color.
 */
fun `TextFieldState$onValueChange$1`(color: Long, marker: Byte): Brush = SolidColor(colorOf(color))

// ---- Layout nodes (Box, Row, Column as the compiler inlines them) ---------------------------------------------

typealias `IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2`<N> = Applier<N>
/**
 * NodeApplier is any Applier, while the long name keeps the node type parameter.
 */
typealias NodeApplier = Applier<*>

/** SkippableUpdater over a composer. */
fun <T> `SizeKt$height_3ABfNKs$$inlined$debugInspectorInfo$1`(composer: Composer): SkippableUpdater<T> = SkippableUpdater(composer)
/**
 * NodeUpdater<T> names the SkippableUpdater that the function above wraps around a composer.
 */
typealias NodeUpdater<T> = SkippableUpdater<T>

/** Updater.set: the node gets the value when inserted or when the value changed. */
internal fun <V> Composer.setNodeValue(value: V, block: Function2<*, V, Unit>) {
    // The composer's next slot holds the last value set. The value is written and block applied
    // only when the node is new or the value differs by equals. Each call therefore uses one slot,
    // so the calls must keep the same order on every composition.
    if (inserting || rememberedValue() != value) {
        updateRememberedValue(value)
        // apply runs block on the current node with value. Because of the unchecked cast, block's
        // receiver must accept the node type that the applier builds.
        apply(value, block as Any.(V) -> Unit)
    }
}

object `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1` {
    /**
     * Forwards to setNodeValue. The block is usually one of the ComposeUiNode setters from
     * ComposeLayoutCalls, such as setMeasurePolicy or setDensity.
     */
    @JvmStatic fun <V> IconCompatParcelizer(composer: Composer, value: V, block: Function2<*, V, Unit>) = composer.setNodeValue(value, block)
}

object NodeUpdates {
    /**
     * Same call as the previous object, under the name set.
     */
    @JvmStatic fun <V> set(composer: Composer, value: V, block: Function2<*, V, Unit>) = composer.setNodeValue(value, block)
}

object InputPhase {
    /**
     * Both objects return ComposeLayoutCalls.materializerOf(modifier). The cast there is
     * unchecked, so the SkippableUpdater's type argument is not checked at runtime.
     */
    @JvmStatic fun read(modifier: Modifier): Function3<SkippableUpdater<`ProgressIndicatorKt$CircularProgressIndicator$3`>, Composer, Int, Unit> =
        ComposeLayoutCalls.materializerOf(modifier)
}

object ModifierMaterializer {
    @JvmStatic fun of(modifier: Modifier): Function3<SkippableUpdater<UiNode>, Composer, Int, Unit> =
        ComposeLayoutCalls.materializerOf(modifier)
}

object `InfiniteTransitionKt$animateValue$1` {
    /**
     * Box's measure policy, remembered by alignment and propagateMinConstraints, with the caller's
     * changed mask.
     */
    @JvmStatic fun read(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer, changed: Int) =
        ComposeLayoutCalls.boxMeasurePolicy(alignment, propagateMinConstraints, composer, changed)
}

object `VectorConvertersKt$DpToVector$2` {
    /**
     * Row's measure policy, built from the horizontal arrangement and the vertical alignment.
     */
    @JvmStatic fun read(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        ComposeLayoutCalls.rowMeasurePolicy(arrangement, alignment, composer, changed)
}

object ColumnLayouts {
    /**
     * Column's measure policy, built from the vertical arrangement and the horizontal alignment.
     */
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        ComposeLayoutCalls.columnMeasurePolicy(arrangement, alignment, composer, changed)
}

object `SnackbarHostKt$FadeInFadeOutWithScale$1$1$opacity$1` {
    /** The receiver of a Row's content. */
    typealias AudioAttributesCompatParcelizer = RowScope
}

object `VectorConvertersKt$IntOffsetToVector$2` {
    /**
     * Always RowScopeInstance, the receiver that Row passes to its content. The RowScope.read
     * extension below uses a scope like this to apply weight.
     */
    @JvmStatic val read: RowScope get() = ComposeLayoutCalls.rowScope()
}

/** RowScope.weight. */
fun RowScope.read(modifier: Modifier, weight: Float, fill: Boolean): Modifier = with(this) { modifier.weight(weight, fill) }

// ---- Lazy lists -----------------------------------------------------------------------------------------------

typealias `AndroidOverscrollKt$StretchOverscrollNonClippingLayer$1` = LazyListScope

/** LazyListScope.item with a composable content made by the compiler. */
fun LazyListScope.read(key: Any?, contentType: Any?, content: ComposableLambda) =
    item(key, contentType, ComposeLayoutCalls.composableAs<@Composable LazyItemScope.() -> Unit>(content))

/** LazyListScope.items with a composable item content made by the compiler. */
fun LazyListScope.write(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, content: ComposableLambda) =
    items(count, key, contentType, ComposeLayoutCalls.composableAs<@Composable LazyItemScope.(Int) -> Unit>(content))

object `BorderKt$drawContentWithoutBorder$1` {
    // rememberLazyListState keeps the scroll position in the caller's composition, reached with
    // changed mask 0. It starts at item 0 with offset 0.
    @JvmStatic fun AudioAttributesCompatParcelizer(composer: Composer): LazyListState = composer.runComposable(0) { rememberLazyListState() }
}

/**
 * LazyColumn mask bits: 0 modifier, 3 reverseLayout, 4 verticalArrangement, 5 horizontalAlignment,
 * 6 flingBehavior, 7 userScrollEnabled. state and contentPadding are always used as passed.
 */
object `VectorConvertersKt$SizeToVector$1` {
    /** LazyColumn. */
    @JvmStatic
    fun write(
        modifier: Modifier?, state: LazyListState, contentPadding: PaddingValues, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, content: (LazyListScope) -> Unit, composer: Composer, changed: Int, mask: Int,
    ) = composer.runComposable(changed) {
        // The default arrangement follows reverseLayout, as LazyColumn's own default does: Bottom
        // when bit 3 is clear and reverseLayout is true, otherwise Top. Example: mask 0b10000 with
        // reverseLayout true gives Arrangement.Bottom.
        val arrangement = if (mask.isDefault(4) || verticalArrangement == null) {
            if (!mask.isDefault(3) && reverseLayout) Arrangement.Bottom else Arrangement.Top
        } else verticalArrangement
        // The first call leaves flingBehavior out, so LazyColumn's own default applies, while the
        // second passes the caller's behavior.
        if (mask.isDefault(6) || flingBehavior == null) {
            // content(this) hands LazyColumn's LazyListScope to the caller's function, which adds
            // items through LazyListScope.read or write above.
            LazyColumn(
                if (mask.isDefault(0)) Modifier else modifier ?: Modifier, state, contentPadding,
                !mask.isDefault(3) && reverseLayout, arrangement,
                if (mask.isDefault(5)) Alignment.Start else horizontalAlignment ?: Alignment.Start,
                userScrollEnabled = mask.isDefault(7) || userScrollEnabled,
            ) { content(this) }
        } else {
            LazyColumn(
                if (mask.isDefault(0)) Modifier else modifier ?: Modifier, state, contentPadding,
                !mask.isDefault(3) && reverseLayout, arrangement,
                if (mask.isDefault(5)) Alignment.Start else horizontalAlignment ?: Alignment.Start,
                flingBehavior, mask.isDefault(7) || userScrollEnabled,
            ) { content(this) }
        }
    }
}

// ---- Effects --------------------------------------------------------------------------------------------------

object `IntrinsicSizeModifier$measure$1` {
    /** LaunchedEffect(key1). */
    @JvmStatic
    fun AudioAttributesCompatParcelizer(key1: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer, changed: Int) =
        composer.runComposable(changed) { LaunchedEffect(key1, block) }
    /** LaunchedEffect(key1, key2). */
    @JvmStatic
    fun AudioAttributesCompatParcelizer(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer, changed: Int) =
        composer.runComposable(changed) { LaunchedEffect(key1, key2, block) }
}

/**
 * A set bit 0 makes the handler enabled. While enabled, onBack runs on system back instead of the
 * default back handling.
 */
object `MediaBrowserCompat$MediaItem` {
    /** BackHandler. */
    @JvmStatic
    fun RemoteActionCompatParcelizer(enabled: Boolean, onBack: () -> Unit, composer: Composer, changed: Int, mask: Int) =
        composer.runComposable(changed) { BackHandler(mask.isDefault(0) || enabled, onBack) }
}

// ---- Text, icons, images, buttons -----------------------------------------------------------------------------

internal fun overflowOf(value: Int): TextOverflow = when (value) {
    // 2 gives Ellipsis and 3 gives Visible. Any other value, including 0 and 1, gives Clip; for
    // example, overflowOf(5) is Clip.
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    else -> TextOverflow.Clip
}

/** Material Text (text, modifier, color, fontSize ... style) as compiled. */
internal fun materialText(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long,
    overflow: Int, softWrap: Boolean, maxLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
    composer: Composer, changed: Int, changed1: Int, mask: Int,
) = composer.runComposable(changed) {
    // Mask bits 1 to 15 each select a default: Modifier, Color.Unspecified, TextUnit.Unspecified
    // for the sizes, null for the font, decoration and align fields, Clip, softWrap true, maxLines
    // Int.MAX_VALUE, a no-op onTextLayout and LocalTextStyle.current. Bit 0 is never read, so text
    // is always used. Example: mask 0x2000 (bit 13) keeps the other arguments as passed and makes
    // maxLines Int.MAX_VALUE.
    Text(
        text,
        if (mask.isDefault(1)) Modifier else modifier ?: Modifier,
        if (mask.isDefault(2)) Color.Unspecified else colorOf(color),
        if (mask.isDefault(3)) TextUnit.Unspecified else textUnitOf(fontSize),
        if (mask.isDefault(4)) null else fontStyle,
        if (mask.isDefault(5)) null else fontWeight,
        if (mask.isDefault(6)) null else fontFamily,
        if (mask.isDefault(7)) TextUnit.Unspecified else textUnitOf(letterSpacing),
        if (mask.isDefault(8)) null else textDecoration,
        if (mask.isDefault(9)) null else textAlign,
        if (mask.isDefault(10)) TextUnit.Unspecified else textUnitOf(lineHeight),
        if (mask.isDefault(11)) TextOverflow.Clip else overflowOf(overflow),
        mask.isDefault(12) || softWrap,
        if (mask.isDefault(13)) Int.MAX_VALUE else maxLines,
        onTextLayout = if (mask.isDefault(14) || onTextLayout == null) ({}) else onTextLayout,
        style = if (mask.isDefault(15) || style == null) LocalTextStyle.current else style,
    )
}

object `AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1` {
    /**
     * Forwards every argument to materialText. IconCompatParcelizer returns the local that Text
     * falls back to for its style.
     */
    @JvmStatic
    fun AudioAttributesCompatParcelizer(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = materialText(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer, changed, changed1, mask
    )

    /** LocalTextStyle. */
    @JvmStatic fun IconCompatParcelizer(): ProvidableCompositionLocal<TextStyle> = LocalTextStyle
}

object TextComposables {
    /**
     * Same forwarding to materialText under another name.
     */
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = materialText(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer, changed, changed1, mask
    )
}

object TextUnits {
    /**
     * Packed TextUnit values pass through unchanged. textUnitOf turns them into a TextUnit at the
     * Text call.
     */
    @JvmStatic fun of(packed: Long): Long = packed
}

object `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1` {
    @JvmStatic fun read(packed: Long): Long = packed
}

object `Recomposer$join$2` {
    /**
     * FontWeight.Bold, the same value as TextWeight.titleWeight.
     */
    @JvmStatic fun RemoteActionCompatParcelizer(): FontWeight = FontWeight.Bold
}

/** The Translator a composition reads (the app's translations unless one is provided). */
object TranslatorLocals {
    /**
     * A static local. Its default factory runs once, the first time the local is read without a
     * provider. Providing a new value recomposes the whole provided subtree, not only the readers.
     */
    private val local: ProvidableCompositionLocal<Translator> = staticCompositionLocalOf { TranslatorProvider.getTranslator() }

    @JvmStatic fun localTranslator(): ProvidableCompositionLocal<Translator> = local
}

object TextWeight {
    @JvmStatic fun titleWeight(): FontWeight = FontWeight.Bold
}

object TextAlignment {
    /**
     * standard() is Center, and of returns its argument.
     */
    @JvmStatic fun standard(): TextAlign = TextAlign.Center
    @JvmStatic fun of(align: TextAlign): TextAlign = align
}

/**
 * Mask bits: 0 color, 1 fontSize, 2 fontWeight, 3 fontStyle, 5 fontFamily, 7 letterSpacing, 11
 * background, 12 textDecoration, 16 lineHeight. A set bit keeps style's own field. The other
 * parameters are not read, so style keeps those fields. Example: every bit set except bit 0
 * changes only the color.
 */
object `ComposerImpl$createNode$3` {
    /** TextStyle.copy; only the color is given in the compiled calls (the mask marks the rest as defaults). */
    @JvmStatic
    fun read(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: Any?,
        fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?,
        textGeometricTransform: Any?, localeList: Any?, background: Long, textDecoration: TextDecoration?, shadow: Any?,
        textAlign: TextAlign?, textDirection: Any?, lineHeight: Long, textIndent: Any?, mask: Int,
    ): TextStyle = style.copy(
        color = if (mask.isDefault(0)) style.color else colorOf(color),
        fontSize = if (mask.isDefault(1)) style.fontSize else textUnitOf(fontSize),
        fontWeight = if (mask.isDefault(2)) style.fontWeight else fontWeight,
        fontStyle = if (mask.isDefault(3)) style.fontStyle else fontStyle,
        fontFamily = if (mask.isDefault(5)) style.fontFamily else fontFamily,
        letterSpacing = if (mask.isDefault(7)) style.letterSpacing else textUnitOf(letterSpacing),
        background = if (mask.isDefault(11)) style.background else colorOf(background),
        textDecoration = if (mask.isDefault(12)) style.textDecoration else textDecoration,
        lineHeight = if (mask.isDefault(16)) style.lineHeight else textUnitOf(lineHeight),
    )
}

object `ScrollableKt$awaitScrollEvent$1` {
    /** Material Icon with a painter. */
    @JvmStatic
    fun AudioAttributesCompatParcelizer(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, mask: Int) =
        composer.runComposable(changed) {
            // A set bit 3 gives the Material default tint: LocalContentColor with
            // LocalContentAlpha as its alpha. Otherwise the packed tint is used as is, and
            // Color.Unspecified's packed value draws the painter untinted.
            Icon(painter, contentDescription, if (mask.isDefault(2)) Modifier else modifier ?: Modifier,
                if (mask.isDefault(3)) androidx.compose.material.LocalContentColor.current.copy(alpha = androidx.compose.material.LocalContentAlpha.current) else colorOf(tint))
        }
}

object ImageComposables {
    /** foundation Image with a painter. */
    @JvmStatic
    fun image(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, mask: Int,
    ) = composer.runComposable(changed) {
        // Defaults by mask bit: 2 Modifier, 3 Alignment.Center, 4 ContentScale.Fit, 5 alpha 1f, 6
        // no color filter. A null modifier, alignment or content scale also takes its default.
        Image(
            painter, contentDescription, if (mask.isDefault(2)) Modifier else modifier ?: Modifier,
            if (mask.isDefault(3)) Alignment.Center else alignment ?: Alignment.Center,
            if (mask.isDefault(4)) ContentScale.Fit else contentScale ?: ContentScale.Fit,
            if (mask.isDefault(5)) 1f else alpha, if (mask.isDefault(6)) null else colorFilter
        )
    }
}

object ResourcePainters {
    /**
     * Forwards to ComposeStateCalls.painterResource, which runs inside the caller's composer.
     */
    @JvmStatic fun load(id: Int, composer: Composer): Painter = ComposeStateCalls.painterResource(id, composer)
}

object `DefaultScrollableState$scroll$2` {
    /** ButtonDefaults.buttonColors. */
    @JvmStatic
    fun RemoteActionCompatParcelizer(backgroundColor: Long, contentColor: Long, disabledBackgroundColor: Long, disabledContentColor: Long, composer: Composer, changed: Int, mask: Int): ButtonColors =
        composer.runComposable(changed) {
            // The library's default colors are read first so that each masked slot can reuse them:
            // backgroundColor(true) gives the enabled background and backgroundColor(false) the
            // disabled one.
            val defaults = ButtonDefaults.buttonColors()
            val background = if (mask.isDefault(0)) defaults.backgroundColor(true).value else colorOf(backgroundColor)
            // The default contentColor comes from the chosen background rather than the library
            // default, so a custom background gets the theme's matching content color. Example:
            // the theme's primary as backgroundColor with bit 1 set gives onPrimary.
            ButtonDefaults.buttonColors(
                backgroundColor = background,
                contentColor = if (mask.isDefault(1)) androidx.compose.material.contentColorFor(background) else colorOf(contentColor),
                disabledBackgroundColor = if (mask.isDefault(2)) defaults.backgroundColor(false).value else colorOf(disabledBackgroundColor),
                disabledContentColor = if (mask.isDefault(3)) defaults.contentColor(false).value else colorOf(disabledContentColor),
            )
        }
}

object `DragGestureDetectorKt$detectDragGesturesAfterLongPress$5$1` {
    /** Material Button. */
    @JvmStatic
    fun IconCompatParcelizer(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, interactionSource: MutableInteractionSource?,
        elevation: ButtonElevation?, shape: Shape?, border: BorderStroke?, colors: ButtonColors?, contentPadding: PaddingValues?,
        content: Any, composer: Composer, changed: Int, mask: Int,
    ) = composer.runComposable(changed) {
        // Defaults by mask bit: 1 Modifier, 2 enabled true, 3 no interaction source, 4
        // ButtonDefaults.elevation(), 5 the theme's small shape, 6 no border, 7
        // ButtonDefaults.buttonColors(), 8 ButtonDefaults.ContentPadding. A null value also takes
        // its default. content is cast to a RowScope composable without an arity check.
        Button(
            onClick,
            if (mask.isDefault(1)) Modifier else modifier ?: Modifier,
            mask.isDefault(2) || enabled,
            if (mask.isDefault(3)) null else interactionSource,
            if (mask.isDefault(4) || elevation == null) ButtonDefaults.elevation() else elevation,
            if (mask.isDefault(5) || shape == null) androidx.compose.material.MaterialTheme.shapes.small else shape,
            if (mask.isDefault(6)) null else border,
            if (mask.isDefault(7) || colors == null) ButtonDefaults.buttonColors() else colors,
            if (mask.isDefault(8) || contentPadding == null) ButtonDefaults.ContentPadding else contentPadding,
            ComposeLayoutCalls.composableAs<@Composable RowScope.() -> Unit>(content),
        )
    }
}

object ProgressIndicatorCalls {
    /** Material CircularProgressIndicator (modifier, color, strokeWidth). */
    @JvmStatic
    fun circular(modifier: Modifier?, color: Long, strokeWidth: Float, composer: Composer, changed: Int, mask: Int) =
        composer.runComposable(changed) {
            // Defaults: bit 0 Modifier, bit 1 the theme's primary color, bit 2
            // ProgressIndicatorDefaults.StrokeWidth. strokeWidth is in dp.
            CircularProgressIndicator(
                if (mask.isDefault(0)) Modifier else modifier ?: Modifier,
                if (mask.isDefault(1)) androidx.compose.material.MaterialTheme.colors.primary else colorOf(color),
                if (mask.isDefault(2)) ProgressIndicatorDefaults.StrokeWidth else Dp(strokeWidth),
            )
        }
}

// ---- Text fields ----------------------------------------------------------------------------------------------

object `HoverableKt$hoverable$2$3$1` {
    /**
     * KeyboardOptions.Default, and a copy of any options with only imeAction changed.
     */
    @JvmStatic fun write(): KeyboardOptions = KeyboardOptions.Default
    @JvmStatic fun write(options: KeyboardOptions, imeAction: ImeAction): KeyboardOptions = options.copy(imeAction = imeAction)
}

object `ComposableLambdaImpl$invoke$14` {
    /** The keyboard action of the search field: the field hands its query on with its onDone handler. */
    @JvmStatic fun write(): ImeAction = ImeAction.Done
}

/** KeyboardActions(onDone, onGo, onNext, onPrevious, onSearch, onSend). */
fun `HoverableKt$hoverable$2$3$1$1`(
    onDone: ((KeyboardActionScope) -> Unit)?, onGo: ((KeyboardActionScope) -> Unit)?, onNext: ((KeyboardActionScope) -> Unit)?,
    onPrevious: ((KeyboardActionScope) -> Unit)?, onSearch: ((KeyboardActionScope) -> Unit)?, onSend: ((KeyboardActionScope) -> Unit)?,
    mask: Int,
): KeyboardActions = KeyboardActions(
    if (mask.isDefault(0)) null else onDone, if (mask.isDefault(1)) null else onGo, if (mask.isDefault(2)) null else onNext,
    if (mask.isDefault(3)) null else onPrevious, if (mask.isDefault(4)) null else onSearch, if (mask.isDefault(5)) null else onSend,
)

object `LogEvent$Error$Companion` {
    /** foundation BasicTextField over a String value. */
    @JvmStatic
    fun read(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle?, unused6: Any?, unused7: Any?, unused8: Any?, keyboardOptions: KeyboardOptions?,
        keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int, unused13: Any?, unused14: Any?,
        unused15: Long, unused16: Any?, cursorBrush: Brush?, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = composer.runComposable(changed) {
        // The default maxLines depends on singleLine: 1 when bit 11 is clear and singleLine is
        // true, otherwise Int.MAX_VALUE. Example: bit 12 set with singleLine true gives one line.
        // Other defaults: enabled true, readOnly false, TextStyle.Default,
        // KeyboardOptions.Default, KeyboardActions.Default and a black cursor brush.
        BasicTextField(
            value, onValueChange,
            if (mask.isDefault(2)) Modifier else modifier ?: Modifier,
            mask.isDefault(3) || enabled,
            !mask.isDefault(4) && readOnly,
            if (mask.isDefault(5) || textStyle == null) TextStyle.Default else textStyle,
            if (mask.isDefault(9) || keyboardOptions == null) KeyboardOptions.Default else keyboardOptions,
            if (mask.isDefault(10) || keyboardActions == null) KeyboardActions.Default else keyboardActions,
            !mask.isDefault(11) && singleLine,
            if (mask.isDefault(12)) (if (!mask.isDefault(11) && singleLine) 1 else Int.MAX_VALUE) else maxLines,
            cursorBrush = if (mask.isDefault(17) || cursorBrush == null) SolidColor(Color.Black) else cursorBrush,
        )
    }
}

// ---- Animation ------------------------------------------------------------------------------------------------

object `ExtensionsManager$ExtensionsAvailability` {
    /**
     * fadeIn uses the library's default spec when bit 0 is set or the spec is null. read builds
     * the matching fadeOut.
     */
    @JvmStatic fun AudioAttributesCompatParcelizer(animationSpec: FiniteAnimationSpec<Float>?, mask: Int): EnterTransition =
        if (mask.isDefault(0) || animationSpec == null) fadeIn() else fadeIn(animationSpec)
    @JvmStatic fun read(animationSpec: FiniteAnimationSpec<Float>?, mask: Int): ExitTransition =
        if (mask.isDefault(0) || animationSpec == null) fadeOut() else fadeOut(animationSpec)
    /** slideOutVertically(animationSpec, targetOffsetY). */
    @JvmStatic fun IconCompatParcelizer(animationSpec: FiniteAnimationSpec<IntOffset>?, targetOffsetY: ((Int) -> Int)?, mask: Int): ExitTransition =
        when {
            // Each clear bit requires its argument: a null animationSpec with bit 0 clear, or a
            // null targetOffsetY with bit 1 clear, throws NullPointerException at the !!. Example:
            // mask 0b01 keeps the default spec and uses targetOffsetY.
            mask.isDefault(0) && mask.isDefault(1) -> slideOutVertically()
            mask.isDefault(0) -> slideOutVertically(targetOffsetY = targetOffsetY!!)
            mask.isDefault(1) -> slideOutVertically(animationSpec!!)
            else -> slideOutVertically(animationSpec!!, targetOffsetY!!)
        }
    /** shrinkVertically(). */
    @JvmStatic fun `MediaBrowserCompat$ItemReceiver`(): ExitTransition = shrinkVertically()
}

/** ExitTransition.plus. */
fun ExitTransition.AudioAttributesCompatParcelizer(exit: ExitTransition): ExitTransition = this + exit

object onFailure {
    /** AnimatedVisibility(visible, modifier, enter, exit, label, content). */
    @JvmStatic
    fun write(
        visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
        content: Any, composer: Composer, changed: Int, mask: Int,
    ) = composer.runComposable(changed) {
        // Defaults by mask bit: 1 Modifier, 2 fadeIn() + expandIn(), 3 shrinkOut() + fadeOut(), 4
        // the label "AnimatedVisibility". content is cast to an AnimatedVisibilityScope composable
        // without an arity check.
        AnimatedVisibility(
            visible, if (mask.isDefault(1)) Modifier else modifier ?: Modifier,
            if (mask.isDefault(2) || enter == null) fadeIn() + expandIn() else enter,
            if (mask.isDefault(3) || exit == null) shrinkOut() + fadeOut() else exit,
            if (mask.isDefault(4) || label == null) "AnimatedVisibility" else label,
            ComposeLayoutCalls.composableAs<@Composable AnimatedVisibilityScope.() -> Unit>(content),
        )
    }

    /** RowScope.AnimatedVisibility. */
    @JvmStatic
    fun write(
        scope: RowScope, visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
        content: Any, composer: Composer, changed: Int, mask: Int,
    ) = composer.runComposable(changed) {
        // with(scope) selects RowScope.AnimatedVisibility, so this variant's defaults expand and
        // shrink horizontally instead of in both directions.
        with(scope) {
            AnimatedVisibility(
                visible, if (mask.isDefault(1)) Modifier else modifier ?: Modifier,
                if (mask.isDefault(2) || enter == null) fadeIn() + expandHorizontally() else enter,
                if (mask.isDefault(3) || exit == null) fadeOut() + shrinkHorizontally() else exit,
                if (mask.isDefault(4) || label == null) "AnimatedVisibility" else label,
                ComposeLayoutCalls.composableAs<@Composable AnimatedVisibilityScope.() -> Unit>(content),
            )
        }
    }
}

/** An infinite transition and a float it runs from 0 to a target (the offline banner's turning icon). */
object getMaxCardElevation {
    /**
     * Both functions forward to common.InfiniteAnimations with the caller's composer. The
     * transition returned by write is the one to pass to IconCompatParcelizer.
     */
    @JvmStatic fun write(composer: Composer): InfiniteTransition = common.InfiniteAnimations.rememberTransition(composer)

    @JvmStatic fun IconCompatParcelizer(transition: InfiniteTransition, target: Float, spec: InfiniteRepeatableSpec<Float>, composer: Composer): State<Float> =
        common.InfiniteAnimations.animateFloat(transition, target, spec, composer)
}

object `access$201` {
    /**
     * LinearEasing, so the animated fraction moves at a constant rate.
     */
    @JvmStatic fun IconCompatParcelizer(): Easing = LinearEasing
}

// ---- Views and images -----------------------------------------------------------------------------------------

typealias `SwipeableKt$swipeable_pPrIpRY$$inlined$debugInspectorInfo$1` = ComposeView

object `TextFieldDefaults$indicatorLine_gv0btCI$$inlined$debugInspectorInfo$1` {
    object RemoteActionCompatParcelizer {
        /**
         * A ComposeView with this strategy disposes its composition when the view tree's
         * LifecycleOwner is destroyed, not when the view is detached.
         */
        @JvmStatic val IconCompatParcelizer: ViewCompositionStrategy get() = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    }
}

/**
 * Coil's Transformation type and its circle-crop implementation, which crops a loaded image to a
 * circle.
 */
typealias FullLifecycleObserverAdapter = Transformation
typealias `FlowLiveDataConversions$asFlow$1$2` = CircleCropTransformation

/**
 * A set bit 0 uses CrossfadeTransition.Factory() with Coil's default duration; otherwise
 * durationMillis is passed.
 */
object `Lifecycle$Event` {
    /** Coil's crossfade transition factory. */
    @JvmStatic fun RemoteActionCompatParcelizer(durationMillis: Int, mask: Int): coil.transition.Transition.Factory =
        if (mask.isDefault(0)) CrossfadeTransition.Factory() else CrossfadeTransition.Factory(durationMillis)
}
