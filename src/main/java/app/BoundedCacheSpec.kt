/*
 * Describes a bounded LRU cache by maximum size, initial size and intent source. Each create call
 * builds a new BoundedLruCache from these three values and ignores the converter. Specs with equal
 * fields are equal and hash alike.
 */
package app

class BoundedCacheSpec<T>(
    private val maxSize: Int,
    private val initialSize: Int,
    private val intentSource: IntentSource
) : CacheSpec<T> {

    // Bit 1 of defaults selects a size of 300, bit 4 the default intent source; the initial size is always 0
    constructor(maxSize: Int, intentSource: IntentSource?, defaults: Int) : this(
        if ((defaults and 1) != 0) 300 else maxSize,
        0,
        if ((defaults and 4) != 0) DefaultIntentSource.get() else intentSource!!
    )

    /**
     * Defaults 7 sets bits 1 and 4, so this gives maxSize 300, initial size 0 and the default
     * intent source, and the null intent source is never dereferenced.
     */
    constructor() : this(0, null, 7)

    override fun createCache(converter: ValueConverter): Cache {
        return BoundedLruCache<Any>(maxSize, initialSize, intentSource) as Cache
    }

    override fun createBoundedCache(converter: ValueConverter): BoundedCache {
        return BoundedLruCache<Any>(maxSize, initialSize, intentSource) as BoundedCache
    }

    override fun equals(other: Any?): Boolean {
        if (other is BoundedCacheSpec<*>) {
            if (other.maxSize == maxSize && other.initialSize == initialSize && other.intentSource == intentSource) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return (maxSize * 31 + intentSource.hashCode()) * 31 + initialSize
    }
}
