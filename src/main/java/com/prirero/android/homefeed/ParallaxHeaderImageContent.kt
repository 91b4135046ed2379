/*
 * Draws a header image as a lazy list item whose height follows the loaded image's aspect ratio.
 * The URL is resolved against the loader base, loaded at original size and drawn cropped to fill
 * the width. A ParallaxHeaderMaxHeight is remembered per painter and screen width, and it turns
 * the painter state into an upper height bound. That bound is null until the image loads, so the
 * header holds at 45 until then.
 */
@file:OptIn(InternalComposeApi::class)

package com.prirero.android.homefeed

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.InternalComposeApi
import coil.request.CachePolicy
import coil.size.Scale
import kotlin.jvm.internal.Intrinsics
import o.AndroidLocals
import o.ComposeTraceHolder
import androidx.compose.runtime.Composer
import o.DerivedStates
import o.DimensionConverter
import o.ImageLoaders
import coil.compose.AsyncImagePainter
import o.ImagePainters
import o.ImageRequestSpec as ImageRequest
import androidx.compose.ui.layout.ContentScale
import o.ImageSizes
import o.ImageUrls
import o.Images
import o.ModifierSizes
import o.Sizes
import o.ViewModifier
import o.crop
import o.empty
import o.getSkipping
import o.intrinsicSize
import o.value

class ParallaxHeaderImageContent(private val imageUrl: String) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(fit: LazyItemScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition
        if ((changed and 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposeTraceHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.homefeed.HomeFeedComposeFragment.parallaxHeaderImage.<anonymous>.<anonymous> (HomeFeedComposeFragment.kt:554)",
                    ""
                )
            }
            // The resolved string serves as both the URL and the cache key, so a given address
            // always maps to the same cache entry.
            val transformation = ImageUrls.resolve(imageUrl, ImageLoaders.urlBase(), false)

            val context = composer.consume(AndroidLocals.localContext()) as Context
            val builder = ImageRequest.Builder(context)
            // With WRITE_ONLY the loaded result is stored but never read back from the cache, so
            // every request loads the image again.
            builder.cachePolicy = CachePolicy.WRITE_ONLY
            builder.url = transformation
            builder.cacheKey = transformation
            val sizedBuilder = builder.size(ImageSizes.ORIGINAL)
            sizedBuilder.scale = Scale.FIT
            val request = sizedBuilder.build()

            val painter = ImagePainters.rememberImagePainter(
                request, ImageLoaders.imageLoader(), null, null, null, 0, composer, 72, 60
            )

            val screenWidthDp =
                (composer.consume(AndroidLocals.localConfiguration()) as Configuration).screenWidthDp
            // The same height calculator is reused until the painter or the screen width changes;
            // the empty check builds one on the first composition.
            composer.startReplaceableGroup(511388516)
            val painterChanged = composer.changed(painter)
            val widthChanged = composer.changed(screenWidthDp as Any)
            var maxHeight = composer.rememberedValue()
            if ((painterChanged or widthChanged) || maxHeight === Composer.Companion.empty()) {
                maxHeight = ParallaxHeaderMaxHeight(painter, screenWidthDp)
                composer.updateRememberedValue(maxHeight)
            }
            composer.endReplaceableGroup()

            // The height is read through a derived state, which yields null until the painter
            // reaches Success.
            val contentRatio = DerivedStates.derivedStateOf(maxHeight as Function0<*>)
            val scale = ContentScale.Companion.crop()
            val fillModifier = ModifierSizes.fill(ViewModifier.NONE)
            // The value 45 is both the minimum and the fallback maximum, so an unloaded header has
            // a fixed height of 45.
            val minHeight = DimensionConverter.normalize(45.0f)
            val height = contentRatio.value() as Float?
            val modifier = ModifierSizes.heightBetween(
                fillModifier,
                minHeight,
                DimensionConverter.normalize((if (height != null) height.toInt() else 45).toFloat())
            )

            Images.image(painter, null, modifier, null, scale, 0.0f, null, composer, 24624, 104)
        }
    }
}

/**
 * Gives the header's maximum height in dp for the current painter state, or null when the image
 * has not loaded successfully.
 */
class ParallaxHeaderMaxHeight(
    private val painter: AsyncImagePainter,
    private val screenWidthDp: Int
) : Function0<Float?> {
    override fun invoke(): Float? {
        val state = painter.state
        val success = state as? AsyncImagePainter.State.Success
        var maxHeight: Float? = null
        if (success != null) {
            val size = success.painter.intrinsicSize()
            // Inverse as we need to determine height from width
            val ratio = Sizes.height(size) / Sizes.width(size)
            val width = screenWidthDp.toFloat()
            // For a 400 dp screen and a 1200x800 image the ratio is 0.667, giving 266.7; this is
            // capped at 400/2.15 = 186.0 and stays above the floor of 45, so the result is 186.
            maxHeight = Math.max(45.0f, Math.min(ratio * width, width / 2.15f))
        }
        return maxHeight
    }
}
