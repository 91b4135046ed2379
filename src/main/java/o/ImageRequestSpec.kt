package o

import android.content.Context
import coil.memory.MemoryCache
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale
import coil.size.Size
import coil.transform.Transformation
import coil.transition.Transition

/**
 * An image request as the home feed builds it: Coil's ImageRequest.Builder with its settings as properties (the
 * data, a listener told of a failed load, the memory cache keys of the image and of its placeholder, the
 * transition and the transformations). The header image's request sets its URL as `url`, the key it is cached
 * under (memory and disk) as `cacheKey`, the policy of both caches as `cachePolicy`, its size and scale.
 */
class ImageRequestSpec private constructor() {

    /** Told when the image cannot be loaded. */
    interface Listener {
        fun onError()
    }

    class Builder(private val context: Context) {
        var data: Any? = null
        var listener: Listener? = null
        var memoryCacheKey: MemoryCache.Key? = null
        var placeholderMemoryCacheKey: MemoryCache.Key? = null
        var transitionFactory: Transition.Factory? = null
        var transformations: List<Transformation> = emptyList()
        var url: Any?
            get() = data
            set(value) {
                data = value
            }
        var cacheKey: String? = null
        var cachePolicy: CachePolicy? = null
        var scale: Scale? = null
        private var size: Size? = null

        fun size(size: Size): Builder = apply { this.size = size }

        fun build(): ImageRequest {
            val builder = ImageRequest.Builder(context)
                .data(data)
                .memoryCacheKey(memoryCacheKey)
                .placeholderMemoryCacheKey(placeholderMemoryCacheKey)
                .transformations(transformations)
            transitionFactory?.let { builder.transitionFactory(it) }
            cacheKey?.let { builder.memoryCacheKey(it).diskCacheKey(it) }
            cachePolicy?.let { builder.memoryCachePolicy(it).diskCachePolicy(it) }
            size?.let { builder.size(it) }
            scale?.let { builder.scale(it) }
            val onError = listener
            if (onError != null) {
                builder.listener(onError = { _, _ -> onError.onError() })
            }
            return builder.build()
        }
    }
}
