@file:Suppress("FunctionName", "UNCHECKED_CAST", "unused")

package o

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.contentColorFor
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import coil.Coil
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter

/*
 * The Compose runtime / material and Coil names that the home feed's compiled screen pieces (homefeed/
 * OnCreateViewContent, ParallaxHeaderImageContent, WriteAPostBlockContent) reach under yet another renaming; each
 * hands on to the served library, as o/ComposeRuntimeNames.kt does for its names (same value forms: Dp as Float,
 * Color as its packed Long, a set $default mask bit means the parameter's default).
 */

typealias Composer = androidx.compose.runtime.Composer

fun Composer.getSkipping(): Boolean = skipping

/** The home feed's UI state as the screen's root reads it. */
typealias HomeFeedState = HomeFeedUiState

val HomeFeedUiState.navigationBarAction get() = composePostAction

object ComposableLambdas {
    @JvmStatic
    fun composableLambda(composer: Composer, key: Int, block: Any): ComposableLambda =
        ComposeLayoutCalls.composableLambda(composer, key, block)
}

object ColorValues {
    /** A Color's packed value from its bits. */
    @JvmStatic fun of(bits: ULong): Long = bits.toLong()
}

/** The receiver of a Row's content (a button's label). */
object FadeScaleOpacity {
    typealias Scope = RowScope
}

object Saveables {
    /** rememberSaveable(inputs, saver, key, init). */
    @JvmStatic
    fun <T : Any> rememberSaveable(
        inputs: Array<Any?>, saver: Saver<T, out Any>?, key: String?, init: () -> T,
        composer: Composer, changed: Int, mask: Int,
    ): T = composer.runComposable(0) {
        rememberSaveable(
            *inputs,
            saver = if (mask.isDefault(1) || saver == null) autoSaver() else saver,
            key = if (mask.isDefault(2)) null else key,
            init = init,
        )
    }
}

object Theming {
    /** MaterialTheme(colors, typography, shapes, content). */
    @JvmStatic
    fun themed(colors: Colors?, typography: Typography?, shapes: Shapes?, content: Any, composer: Composer, changed: Int, mask: Int) =
        composer.runComposable(0) {
            MaterialTheme(
                if (mask.isDefault(0) || colors == null) MaterialTheme.colors else colors,
                if (mask.isDefault(1) || typography == null) MaterialTheme.typography else typography,
                if (mask.isDefault(2) || shapes == null) MaterialTheme.shapes else shapes,
                ComposeLayoutCalls.composableAs<@Composable () -> Unit>(content),
            )
        }
}

object Scaffolds {
    /**
     * Material Scaffold as compiled (modifier, scaffold state, top bar, bottom bar, snackbar host, floating action
     * button, its position and docking, the drawer's content, gestures, shape, elevation and colours, background
     * colour, content colour, content). The home feed passes the floating action button, the background colour and
     * the content; the parameters it leaves to their defaults take them.
     */
    @JvmStatic
    fun scaffold(
        modifier: Modifier?, scaffoldState: Any?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?,
        floatingActionButtonPosition: Int, isFloatingActionButtonDocked: Boolean, drawerContent: Any?, drawerGesturesEnabled: Boolean,
        drawerShape: Any?, drawerElevation: Float, drawerBackgroundColor: Long, drawerContentColor: Long, drawerScrimColor: Long,
        backgroundColor: Long, contentColor: Long, content: Any, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = composer.runComposable(0) {
        val background = if (mask.isDefault(15)) MaterialTheme.colors.background else colorOf(backgroundColor)
        Scaffold(
            modifier = if (mask.isDefault(0) || modifier == null) Modifier else modifier,
            floatingActionButton = if (mask.isDefault(5) || floatingActionButton == null) ({})
            else ComposeLayoutCalls.composableAs<@Composable () -> Unit>(floatingActionButton),
            backgroundColor = background,
            contentColor = if (mask.isDefault(16)) contentColorFor(background) else colorOf(contentColor),
            content = ComposeLayoutCalls.composableAs<@Composable (PaddingValues) -> Unit>(content),
        )
    }
}

// ---- the header image ------------------------------------------------------------------------------------------

object AndroidLocals {
    @JvmStatic fun localContext(): ProvidableCompositionLocal<android.content.Context> = LocalContext
    @JvmStatic fun localConfiguration(): ProvidableCompositionLocal<Configuration> = LocalConfiguration
}

object DerivedStates {
    @JvmStatic fun <T> derivedStateOf(calculation: () -> T): State<T> = androidx.compose.runtime.derivedStateOf(calculation)
}

/** State.value. */
fun <T> State<T>.value(): T = value

/** The app's image loading for Compose: Coil's loader of the app, and the node / event an image URL resolves on. */
object ImageLoaders {
    @JvmStatic fun imageLoader(): ImageLoader = Coil.imageLoader(DatadogUserInfoProvider.application)
    @JvmStatic fun urlBase(): UserInfoDeserializer = DatadogUserInfoProvider.userInfoDeserializer()
}

/** An image URL as the app loads it (GesturesDetectorWrapper.resolveUrl: a node file path becomes its full URL). */
object ImageUrls {
    @JvmStatic @JvmOverloads fun resolve(
        url: String?,
        deserializer: UserInfoDeserializer = DatadogUserInfoProvider.userInfoDeserializer(),
        isIcon: Boolean = false
    ): String =
        GesturesDetectorWrapper.resolveUrl(url, deserializer, isIcon)
}

object ImagePainters {
    /** Coil's rememberAsyncImagePainter(model, imageLoader, transform, onState, contentScale, filterQuality). */
    @JvmStatic
    fun rememberImagePainter(
        model: Any?, imageLoader: ImageLoader, transform: ((AsyncImagePainter.State) -> AsyncImagePainter.State)?,
        onState: ((AsyncImagePainter.State) -> Unit)?, contentScale: ContentScale?, filterQuality: Int,
        composer: Composer, changed: Int, mask: Int,
    ): AsyncImagePainter = composer.runComposable(0) {
        rememberAsyncImagePainter(
            model, imageLoader,
            transform = if (mask.isDefault(2) || transform == null) AsyncImagePainter.DefaultTransform else transform,
            onState = if (mask.isDefault(3)) null else onState,
            contentScale = if (mask.isDefault(4) || contentScale == null) ContentScale.Fit else contentScale,
        )
    }
}

fun ContentScale.Companion.crop(): ContentScale = ContentScale.Crop

object ImageSizes {
    @JvmField val ORIGINAL: coil.size.Size = coil.size.Size.ORIGINAL
}

/** A painter's intrinsic size. */
fun Painter.intrinsicSize(): Size = intrinsicSize

object Sizes {
    @JvmStatic fun width(size: Size): Float = size.width
    @JvmStatic fun height(size: Size): Float = size.height
}

object ViewModifier {
    @JvmField val NONE: Modifier = Modifier
}

object ModifierSizes {
    @JvmStatic fun fill(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    @JvmStatic fun heightBetween(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(Dp(min), Dp(max))
}

object Images {
    /** Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter). */
    @JvmStatic
    fun image(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, mask: Int,
    ) = composer.runComposable(0) {
        Image(
            painter, contentDescription,
            if (mask.isDefault(2) || modifier == null) Modifier else modifier,
            if (mask.isDefault(3) || alignment == null) Alignment.Center else alignment,
            if (mask.isDefault(4) || contentScale == null) ContentScale.Fit else contentScale,
            if (mask.isDefault(5)) 1.0f else alpha,
            if (mask.isDefault(6)) null else colorFilter,
        )
    }
}
