/*
 * Delay duration spec whose vectorized and finite forms are delay specs holding the same delay,
 * whatever converter is passed. Equality and hash depend only on that delay.
 */
package o

internal class DelaySpec<T : Any>(private val delay: Int = 0) : DurationSpec<T> {
    override fun <V : VectorValue> vectorize(plan: ValueConverter<T, V>): VectorizedDurationSpec<V> = VectorizedDelaySpec(delay)

    override fun vectorizeFinite(arguments: ValueConverter<*, *>): VectorizedFiniteSpec = VectorizedDelaySpec<VectorValue>(delay)

    override fun equals(other: Any?) = other is DelaySpec<*> && other.delay == delay

    override fun hashCode() = delay
}
