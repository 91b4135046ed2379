/*
 * Turns a Drawable into a LoadResult. DrawableChecks decides whether the source must be
 * rasterized; if so, DrawableBitmaps.toBitmap draws it using the config, size, scale and
 * inexact-size flag from LoadOptions, and the bitmap is wrapped in a BitmapDrawable. The nested
 * Factory builds one loader for each drawable and options pair.
 */
package core

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.decode.DataSource

class DrawableLoader(private val source: Drawable, private val options: LoadOptions) : ResultFetcher {

    override suspend fun fetch(): LoadResult {
        // Drawables that need it are rendered into a bitmap; the result is then marked as sampled
        val needsBitmap = DrawableChecks.needsBitmap(source)

        val drawable: Drawable
        if (needsBitmap) {
            val bitmap = DrawableBitmaps
                .toBitmap(
                    source,
                    options.bitmapConfig,
                    options.size,
                    options.scale,
                    options.allowInexactSize
                )
            drawable = BitmapDrawable(options.context.resources, bitmap)
        } else {
            drawable = source
        }
        // The flag that chose the branch is passed on as the second argument. The data source is
        // always MEMORY, because no I/O takes place.
        return DrawableLoadResult(
            drawable,
            needsBitmap,
            DataSource.MEMORY
        )
    }

    class Factory : ResultFetcher.Factory<Drawable> {
        override fun create(drawable: Drawable, options: LoadOptions): ResultFetcher {
            return DrawableLoader(drawable, options)
        }
    }
}
