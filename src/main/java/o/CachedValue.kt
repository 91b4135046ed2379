/*
 * Pairs a value, read through getValue, with a flag saying whether it may be cached; Cached stores
 * both, with the flag defaulting to true, and ResultCached reads both from a CacheEntry.
 */
package o

interface CachedValue : AnimationHost<Any> {
    public val isCacheable: Boolean

    public class Cached @JvmOverloads constructor(
        private val value: Any,
        private val cacheable: Boolean = true
    ) : CachedValue {
        public override fun getValue(): Any {
            return value
        }

        public override val isCacheable: Boolean
            get() {
                return cacheable
            }
    }

    public class ResultCached(private val result: CacheEntry) : CachedValue {
        public override val isCacheable: Boolean
            get() {
                return result.cacheable
            }

        @Suppress("UNCHECKED_CAST")
        public override fun getValue(): Any {
            // This throws ClassCastException if the entry's value is not an AnimationHost.
            return (result.value as AnimationHost<Any>).getValue()
        }
    }
}
