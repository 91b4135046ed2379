/*
 * Holds image-loading settings as immutable JVM fields with defaults. It also has two nested
 * helpers: a holder for one optional, replaceable Runnable, and a factory that builds a
 * ScrollSwipeTarget from the Glide instance, listener, UI blocker and context passed to it.
 */
package o

import android.content.Context
import coil.decode.ExifOrientationPolicy
import com.bumptech.glide.Glide

class ImageLoaderConfig(
    @JvmField val addLastModifiedToFileCacheKey: Boolean = true,
    @JvmField val networkObserverEnabled: Boolean = true,
    @JvmField val respectCacheHeaders: Boolean = true,
    @JvmField val bitmapFactoryMaxParallelism: Int = 4,
    @JvmField val bitmapFactoryExifOrientationPolicy: ExifOrientationPolicy = ExifOrientationPolicy.RESPECT_PERFORMANCE) {

    class RunnableHolder {
        @JvmField var runnable: Runnable? = null
    }

    class DefaultScrollTargetFactory : ScrollTargetFactory {
        override fun create(
            glide: Glide,
            listener: AppendGenerationConsumer,
            uiBlocker: StateMarker,
            context: Context
        ): ScrollTarget {
            // Each call returns a new target, and the factory keeps no state.
            return ScrollSwipeTarget(glide, listener, uiBlocker, context)
        }
    }
}
