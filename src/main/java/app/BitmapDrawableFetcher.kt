/*
 * Wraps an already-loaded Bitmap in a BitmapDrawable tied to the options' context resources, so it
 * fits the ImageFetcher contract; the nested Factory builds one fetcher for each bitmap and
 * options pair.
 */
package app

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

/**
 * An [ImageFetcher] that wraps a [Bitmap] in a [BitmapDrawable].
 */
class BitmapDrawableFetcher(
    private val bitmap: Bitmap,
    private val options: ImageOptions
) : ImageFetcher {

    override suspend fun fetch(): ImageFetchResult {
        // The source is reported as MEMORY because the bitmap is handed in directly and nothing is
        // loaded or decoded here.
        return DrawableFetchResult(
            BitmapDrawable(options.context.resources, bitmap),
            false,
            coil.decode.DataSource.MEMORY
        )
    }

    class Factory : ImageFetcher.Factory<Bitmap> {

        override fun create(data: Bitmap, count: ImageOptions): ImageFetcher {
            // The second argument, count, is the ImageOptions and becomes the fetcher's options
            // unchanged.
            return BitmapDrawableFetcher(data, count)
        }
    }
}
