package o

import android.content.Context
import coil.memory.MemoryCache
import coil.request.ImageRequest
import coil.transform.Transformation
import coil.transition.Transition

/**
 * An image request as the home feed builds it: Coil's ImageRequest.Builder with its settings as properties (the
 * data, a listener told of a failed load, the memory cache keys of the image and of its placeholder, the
 * transition and the transformations).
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

        fun build(): ImageRequest {
            val builder = ImageRequest.Builder(context)
                .data(data)
                .memoryCacheKey(memoryCacheKey)
                .placeholderMemoryCacheKey(placeholderMemoryCacheKey)
                .transformations(transformations)
            transitionFactory?.let { builder.transitionFactory(it) }
            val onError = listener
            if (onError != null) {
                builder.listener(onError = { _, _ -> onError.onError() })
            }
            return builder.build()
        }
    }
}
