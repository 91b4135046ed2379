package app

/** How a cache is made (app.BoundedCacheSpec): a plain cache or a bounded one, for values that [ValueConverter] turns. */
interface CacheSpec<T> {
    fun createCache(converter: ValueConverter): Cache

    fun createBoundedCache(converter: ValueConverter): BoundedCache
}

/** A cache that a [CacheSpec] makes. */
interface Cache

/** A cache that holds at most its size's entries. */
interface BoundedCache

/** Turns the values that a cache holds. */
interface ValueConverter

/** Where a cache's entries come from. */
interface IntentSource

/** The source that a spec without one takes. */
object DefaultIntentSource : IntentSource {
    fun get(): IntentSource = this
}
