/*
 * Maps the Compose, Material and Coil calls that the offline home's composables make, under the
 * object and method names those composables call, onto the libraries themselves. Most methods take
 * the call's own arguments plus a Composer, a changed flag word and a default mask. They resolve
 * each parameter whose mask bit is set, or that arrives null, to the library's default, and then
 * run the library composable through runComposable on that composer. Slot content arrives untyped
 * and is cast through ComposeLayoutCalls.composableAs before the library sees it.
 */
@file:Suppress("UNCHECKED_CAST")

package common

import android.content.Context
import androidx.compose.animation.core.AnimationConstants
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Colors
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Shapes
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.Typography
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale
import com.prirero.android.spotmanmenu.MenuItemRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import o.ComposeLayoutCalls
import o.CompositionTrace
import o.ResourcePainters
import o.colorOf
import o.isDefault
import o.packed
import o.runComposable

/*
 * The Compose calls of the offline home's compiled composables (offline/OfflineHomeFragmentContent and its lambdas)
 * under the names they use, each handing on to the served Compose, Material and Coil libraries (see
 * o/ComposeRuntimeNames.kt for the conventions: Dp as Float, Color and TextUnit as packed Longs, a set $default
 * mask bit means the parameter takes its default).
 */

object Easings {
    /**
     * Hands out Compose's LinearEasing, which keeps an animated value's speed even, for specs
     * built with ComposeSupport.tween.
     */
    @JvmStatic fun linear(): Easing = LinearEasing
}

/**
 * In infiniteRepeatable, a repeat mode that is defaulted or null becomes Restart, and the Long
 * start offset is narrowed with toInt, so 250 gives StartOffset(250) while values past
 * Int.MAX_VALUE wrap. In tween, each parameter falls back on its own mask bit, and a null easing
 * is also replaced. For example, tween(600, 100, null, mask) with only bit 2 set runs 600 ms after
 * a 100 ms delay with FastOutSlowInEasing.
 */
object ComposeSupport {
    // The animation specs hold the one value type animated here, a rotation angle.
    /** infiniteRepeatable(animation, repeatMode, initialStartOffset); defaults: restart, no offset. */
    @JvmStatic
    fun infiniteRepeatable(animation: DurationBasedAnimationSpec<Float>, repeatMode: RepeatMode?, initialStartOffset: Long, mask: Int): InfiniteRepeatableSpec<Float> =
        androidx.compose.animation.core.infiniteRepeatable(
            animation,
            if (mask.isDefault(1) || repeatMode == null) RepeatMode.Restart else repeatMode,
            if (mask.isDefault(2)) StartOffset(0) else StartOffset(initialStartOffset.toInt()),
        )

    /** tween(durationMillis, delayMillis, easing). */
    @JvmStatic
    fun tween(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): TweenSpec<Float> =
        androidx.compose.animation.core.tween(
            if (mask.isDefault(0)) AnimationConstants.DefaultDurationMillis else durationMillis,
            if (mask.isDefault(1)) 0 else delayMillis,
            if (mask.isDefault(2) || easing == null) FastOutSlowInEasing else easing,
        )

    /**
     * Loads a drawable resource as a painter through ResourcePainters.load on the given composer;
     * ComposeResources.painter makes the same call.
     */
    @JvmStatic fun painterResource(id: Int, composer: Composer): Painter = ResourcePainters.load(id, composer)

    /**
     * Chains the rotation onto the modifier it receives, so the modifiers already on it stay in
     * effect.
     */
    @JvmStatic fun rotate(modifier: Modifier, degrees: Float): Modifier = modifier.rotate(degrees)
}

/**
 * animateFloat always starts from 0f. With target 360f and a Restart spec, the value climbs to 360
 * and then jumps back to 0 at the start of each cycle.
 */
object InfiniteAnimations {
    /**
     * Remembers the transition in the composition, so it survives recomposition and the animations
     * added to it keep running; it runs with a changed flag word of 0.
     */
    @JvmStatic fun rememberTransition(composer: Composer): InfiniteTransition = composer.runComposable(0) { rememberInfiniteTransition() }

    /** The transition's float running from 0 to [target] by [spec]. */
    @JvmStatic
    fun animateFloat(transition: InfiniteTransition, target: Float, spec: InfiniteRepeatableSpec<Float>, composer: Composer): State<Float> =
        composer.runComposable(0) { transition.animateFloat(0f, target, spec) }
}

/**
 * Hands out the composition locals that the composables read the Android Context and Configuration
 * from.
 */
object AndroidLocals {
    @JvmStatic fun context(): ProvidableCompositionLocal<Context> = LocalContext
    @JvmStatic fun configuration() = LocalConfiguration
}

/**
 * Alignment constants for the measure policies below: Start places a Column's children across, and
 * CenterVertically centres a Row's children.
 */
object Alignments {
    @JvmStatic fun start(): Alignment.Horizontal = Alignment.Start
    @JvmStatic fun centerVertically(): Alignment.Vertical = Alignment.CenterVertically
}

/**
 * Arrangement constants for the same policies: a Column's children pack at the top, and a Row's
 * children pack at the start.
 */
object Arrangements {
    @JvmStatic fun top(): Arrangement.Vertical = Arrangement.Top
    @JvmStatic fun start(): Arrangement.Horizontal = Arrangement.Start
}

object ColumnLayout {
    /**
     * Builds a Column's measure policy through ComposeLayoutCalls, passing the caller's changed
     * flags on unchanged.
     */
    @JvmStatic fun policy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        ComposeLayoutCalls.columnMeasurePolicy(arrangement, alignment, composer, changed)
}

object RowLayout {
    /** The receiver of a Row's content. */
    typealias Scope = RowScope

    /**
     * The Row counterpart of ColumnLayout.policy, taking a horizontal arrangement and a vertical
     * alignment.
     */
    @JvmStatic fun policy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        ComposeLayoutCalls.rowMeasurePolicy(arrangement, alignment, composer, changed)
}

object CompositionTracing {
    /**
     * Hands out CompositionTrace itself, typed as a nullable CompositionTrace.
     */
    @JvmStatic val handler: CompositionTrace? get() = CompositionTrace
}

/**
 * DerivedValues.of and DerivedStates.derivedStateOf both hand the calculation to Compose's
 * derivedStateOf. Its State recomputes only when some state read inside the calculation changes.
 */
object DerivedValues {
    @JvmStatic fun <T> of(calculation: () -> T): State<T> = androidx.compose.runtime.derivedStateOf(calculation)
}

object DerivedStates {
    @JvmStatic fun <T> derivedStateOf(calculation: () -> T): State<T> = androidx.compose.runtime.derivedStateOf(calculation)
}

/** An image request built field by field (Coil's ImageRequest.Builder). */
class ImageLoadRequest private constructor() {
    /**
     * Collects the request's fields one by one. In build, each field left null is not set on
     * Coil's builder, so Coil's own default applies to it.
     */
    class Builder(private val context: Context) {
        var data: Any? = null
        var networkCachePolicy: CachePolicy? = null
        /**
         * Becomes the request's disk cache key, not its memory cache key.
         */
        var cacheKey: String? = null
        var diskCachePolicy: CachePolicy? = null
        var scale: Scale? = null

        /** The request's settings; DEFAULT keeps Coil's own. */
        fun settings(settings: ImageLoadSettings): Builder = this

        /**
         * data is set on Coil's builder even when it is null; the optional fields follow only when
         * they have a value.
         */
        fun build(): ImageRequest = ImageRequest.Builder(context).data(data).apply {
            networkCachePolicy?.let { networkCachePolicy(it) }
            cacheKey?.let { diskCacheKey(it) }
            diskCachePolicy?.let { diskCachePolicy(it) }
            scale?.let { scale(it) }
        }.build()
    }
}

/**
 * The single value that the builder's settings method accepts.
 */
enum class ImageLoadSettings { DEFAULT }

object ImagePainterDefaults {
    /**
     * Coil's default transform, the same one that ImagePainters.remember falls back to.
     */
    @JvmStatic fun transform(): (AsyncImagePainter.State) -> AsyncImagePainter.State = AsyncImagePainter.DefaultTransform
}

object ImagePainters {
    /** rememberAsyncImagePainter(model, transform, onState, contentScale, filterQuality). */
    @JvmStatic
    fun remember(
        model: Any?, transform: ((AsyncImagePainter.State) -> AsyncImagePainter.State)?, onState: ((AsyncImagePainter.State) -> Unit)?,
        contentScale: ContentScale?, unused: Any?, filterQuality: Int, composer: Composer, changed: Int, mask: Int,
    ): AsyncImagePainter = composer.runComposable(changed) {
        // transform falls back to DefaultTransform, onState to no listener and contentScale to
        // Fit. For example, a mask with bits 1 and 3 set keeps a given onState listener, while
        // transform and scaling take Coil's defaults.
        rememberAsyncImagePainter(
            model,
            transform = if (mask.isDefault(1) || transform == null) AsyncImagePainter.DefaultTransform else transform,
            onState = if (mask.isDefault(2)) null else onState,
            contentScale = if (mask.isDefault(3) || contentScale == null) ContentScale.Fit else contentScale,
        )
    }
}

object ImageScaling {
    /**
     * Crop scales an image to fill its bounds and cuts off whatever overflows them.
     */
    @JvmStatic fun crop(): ContentScale = ContentScale.Crop
}

/**
 * Colours travel as packed Longs: of passes a packed value through as it is, and white and
 * unspecified pack Compose's constants.
 */
object ColorValues {
    @JvmStatic fun of(packed: Long): Long = packed
    @JvmStatic fun white(): Long = Color.White.packed()
    @JvmStatic fun unspecified(): Long = Color.Unspecified.packed()
}

object ComposeColor {
    /**
     * Unpacks a packed Long colour into a Compose Color through colorOf.
     */
    @JvmStatic fun toColor(packed: Long): Color = colorOf(packed)
}

object ComposeColors {
    /**
     * Reinterprets the 64 bits of a ULong as a Long without changing them, so ULong.MAX_VALUE
     * becomes -1.
     */
    @JvmStatic fun fromBits(bits: ULong): Long = bits.toLong()
}

object BasicShapes {
    /**
     * A rectangle without rounded corners.
     */
    @JvmStatic fun rectangle(): Shape = RectangleShape
}

object FontWeights {
    @JvmStatic fun bold(): FontWeight = FontWeight.Bold
}

object ComposableLambdaFactory {
    /** composableLambda(composer, key, true, block): the lambda remembered in the composition. */
    @JvmStatic fun create(composer: Composer, key: Int, block: Any): ComposableLambda =
        ComposeLayoutCalls.composableLambda(composer, key, block)
}

/** A composable lambda made before its block is known; update() gives the block. */
fun TrackedComposableLambda(key: Int, tracked: Boolean): ComposableLambda = ComposeLayoutCalls.newComposableLambda(key, tracked)

/**
 * Resource painters and composable lambdas under a second name. Both calls go to the same helpers
 * as ComposeSupport.painterResource and ComposableLambdaFactory.create.
 */
object ComposeResources {
    @JvmStatic fun painter(id: Int, composer: Composer): Painter = ResourcePainters.load(id, composer)
    @JvmStatic fun lambda(composer: Composer, key: Int, block: Any): ComposableLambda = ComposableLambdaFactory.create(composer, key, block)
}

/**
 * Hands the painter, description, modifier, packed tint and composer flags on in the order
 * received, the mask included.
 */
object IconViews {
    /** Material Icon with a painter. */
    @JvmStatic
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, mask: Int) =
        o.`ScrollableKt$awaitScrollEvent$1`.AudioAttributesCompatParcelizer(painter, contentDescription, modifier, tint, composer, changed, mask)
}

/**
 * Passes the four packed colours and the composer flags on in the order received, the mask
 * included.
 */
object ButtonStyles {
    /** ButtonDefaults.buttonColors(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor). */
    @JvmStatic
    fun colors(background: Long, content: Long, disabledBackground: Long, disabledContent: Long, composer: Composer, changed: Int, mask: Int): ButtonColors =
        o.`DefaultScrollableState$scroll$2`.RemoteActionCompatParcelizer(background, content, disabledBackground, disabledContent, composer, changed, mask)
}

/**
 * Forwards all thirteen arguments in order, with the content slot still untyped.
 */
object Buttons {
    /** Material Button. */
    @JvmStatic
    fun button(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, interactionSource: MutableInteractionSource?,
        elevation: ButtonElevation?, shape: Shape?, border: BorderStroke?, colors: ButtonColors?, contentPadding: PaddingValues?,
        content: Any, composer: Composer, changed: Int, mask: Int,
    ) = o.`DragGestureDetectorKt$detectDragGesturesAfterLongPress$5$1`.IconCompatParcelizer(
        onClick, modifier, enabled, interactionSource, elevation, shape, border, colors, contentPadding, content, composer, changed, mask
    )
}

/**
 * Only the state and the content padding are resolved here; every other argument goes on as
 * received, the mask included.
 */
object LazyLists {
    /** LazyColumn; a defaulted state is remembered, a defaulted content padding is none. */
    @JvmStatic
    fun column(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, content: (LazyListScope) -> Unit, composer: Composer, changed: Int, mask: Int,
    ) = o.`VectorConvertersKt$SizeToVector$1`.write(
        modifier,
        if (mask.isDefault(1) || state == null) o.`BorderKt$drawContentWithoutBorder$1`.AudioAttributesCompatParcelizer(composer) else state,
        if (mask.isDefault(2) || contentPadding == null) PaddingValues(0.dp) else contentPadding,
        reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled, content, composer, changed, mask
    )
}

/**
 * Forwards enabled and onBack, together with the composer flags, in the order received.
 */
object MediaItemHolder {
    /** BackHandler(enabled, onBack). */
    @JvmStatic
    fun handleBack(enabled: Boolean, onBack: () -> Unit, composer: Composer, changed: Int, mask: Int) =
        o.`MediaBrowserCompat$MediaItem`.RemoteActionCompatParcelizer(enabled, onBack, composer, changed, mask)
}

object ScrollAnimator {
    /** MaterialTheme(colors, typography, shapes, content). */
    @JvmStatic
    fun theme(colors: Colors?, typography: Typography?, shapes: Shapes?, content: Any, composer: Composer, changed: Int, mask: Int) =
        composer.runComposable(changed) {
            // Each of colors, typography and shapes that is defaulted or null takes the enclosing
            // MaterialTheme's current value. The nested theme therefore changes only the parts
            // that are given.
            MaterialTheme(
                if (mask.isDefault(0) || colors == null) MaterialTheme.colors else colors,
                if (mask.isDefault(1) || typography == null) MaterialTheme.typography else typography,
                if (mask.isDefault(2) || shapes == null) MaterialTheme.shapes else shapes,
                ComposeLayoutCalls.composableAs<@Composable () -> Unit>(content),
            )
        }
}

object FlingAnimator {
    /**
     * Material Scaffold as compiled: (modifier, scaffoldState, topBar, bottomBar, snackbarHost, floatingActionButton,
     * its position, docked, drawerContent, drawerGesturesEnabled, drawerShape, drawerElevation, drawer background /
     * content / scrim colours, backgroundColor, contentColor, content). Its caller gives the top bar, the background
     * and the content; the floating button, snackbar host and drawer slots take Scaffold's defaults.
     */
    @JvmStatic
    fun scaffold(
        modifier: Modifier?, scaffoldState: Any?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?,
        floatingActionButtonPosition: Int, isFloatingActionButtonDocked: Boolean, drawerContent: Any?, drawerGesturesEnabled: Boolean,
        drawerShape: Shape?, drawerElevation: Float, drawerBackgroundColor: Long, drawerContentColor: Long, drawerScrimColor: Long,
        backgroundColor: Long, contentColor: Long, content: Any, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = composer.runComposable(changed) {
        // The background is settled first because the default content colour derives from it. With
        // bit 15 set, the theme's background is used; with bit 16 set, contentColorFor picks the
        // colour that matches it, and otherwise the packed contentColor is unpacked.
        val background = if (mask.isDefault(15)) MaterialTheme.colors.background else colorOf(backgroundColor)
        // A defaulted or null modifier becomes the empty Modifier, and a missing top or bottom bar
        // becomes an empty slot. The content is always cast and receives the Scaffold's inner
        // padding.
        Scaffold(
            modifier = if (mask.isDefault(0)) Modifier else modifier ?: Modifier,
            topBar = if (mask.isDefault(2) || topBar == null) ({}) else ComposeLayoutCalls.composableAs<@Composable () -> Unit>(topBar),
            bottomBar = if (mask.isDefault(3) || bottomBar == null) ({}) else ComposeLayoutCalls.composableAs<@Composable () -> Unit>(bottomBar),
            backgroundColor = background,
            contentColor = if (mask.isDefault(16)) contentColorFor(background) else colorOf(contentColor),
            content = ComposeLayoutCalls.composableAs<@Composable (PaddingValues) -> Unit>(content),
        )
    }
}

object TitleTexts {
    /** A top app bar titled with [title], in the given colours. */
    @JvmStatic
    fun textTitle(
        title: String, backgroundColor: Color, contentColor: Color, modifier: Modifier?, elevation: Float, navigationIcon: Any?,
        composer: Composer, changed: Int, mask: Int,
    ) = composer.runComposable(changed) {
        // A null modifier falls back on Modifier whatever the mask says. A defaulted or null
        // navigationIcon leaves the bar without one, and a given elevation Float becomes dp, so 4f
        // gives 4.dp.
        TopAppBar(
            title = { Text(title) },
            modifier = modifier ?: Modifier,
            navigationIcon = if (mask.isDefault(5) || navigationIcon == null) null else ComposeLayoutCalls.composableAs<@Composable () -> Unit>(navigationIcon),
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            elevation = if (mask.isDefault(4)) AppBarDefaults.TopAppBarElevation else elevation.dp,
        )
    }
}

object RowActions {
    /**
     * One row of the offline home's list: a menu item as the side menu draws it, a tab bar item by its title and
     * caption; a divider follows each row but the last.
     */
    @JvmStatic
    fun render(row: Row, isLast: Boolean, disabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
        composer.runComposable(changed) {
            // Menu items are drawn by MenuItemRow, which is handed isLast and disabled itself;
            // only the tab bar branch below draws its own divider.
            when (row) {
                is ItemRow -> MenuItemRow(row, isLast, disabled, onClick)
                is TabBarItemRow -> {
                    // The whole column is the click target, and clicks are off while the row is
                    // disabled. The padding is 16 dp at the sides and 12 dp above and below.
                    Column(Modifier.fillMaxWidth().clickable(enabled = !disabled, onClick = onClick).padding(16.dp, 12.dp)) {
                        // A missing title shows as empty text rather than leaving the line out.
                        Text(row.title.orEmpty())
                        // A null or empty caption adds no second line, so the row then shows its
                        // title alone.
                        if (!row.caption.isNullOrEmpty()) {
                            Text(row.caption)
                        }
                    }
                    if (!isLast) {
                        Divider()
                    }
                }
            }
        }
}
