package app

/** A cache of at most [maxSize] entries that drops the least recently used one first. */
class BoundedLruCache<T>(
    private val maxSize: Int,
    initialSize: Int,
    @Suppress("UNUSED_PARAMETER") intentSource: IntentSource
) : LinkedHashMap<Any, T>(initialSize, 0.75f, true), Cache, BoundedCache {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any, T>?): Boolean = size > maxSize
}
