/*
 * Routes subscribe and unsubscribe to the decoder's start and end hooks, and answers size queries
 * from the decoder's cached result or the provider's defaults.
 */
package o

/** Forwards subscription calls to [decoder] and size queries to [sizeProvider]. */
class ConstraintsSizeAdapter(
    private val decoder: DecodeCallback,
    private val sizeProvider: SizeProvider
) : SizeSubscription {
    override fun subscribe() {
        decoder.onStart()
    }

    override fun unsubscribe() {
        decoder.onEnd()
    }

    override fun sizeValue(): Long = sizeProvider.size()

    override fun resolveSize(): SizeResult {
        val lastConstraints = decoder.cachedResult()
        // With no cached result, this falls back to the provider's default size with a null second
        // field.
        return lastConstraints ?: SizeResult(sizeProvider.defaultSize(), null)
    }

    override fun size(): Long = resolveSize().size
}
