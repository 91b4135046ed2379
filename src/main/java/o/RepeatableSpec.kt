/*
 * Builds a repeating vectorized animation spec from a source animation, a repeat mode and a start
 * delay, converting the source with the converter given to create.
 */
package o

import androidx.compose.animation.core.RepeatMode

/**
 * Spec that repeats the [source] animation using the given [repeatMode], passing [startDelay]
 * on to the vectorized spec.
 */
class RepeatableSpec<T>(
    private val source: AnimationSource<T>,
    private val repeatMode: RepeatMode,
    private val startDelay: Long
) : SpecFactory<T> {

    override fun <V : AnimationVector> create(converter: TwoWayConverter<T, V>):
            VectorizedSpec<V> {
        return VectorizedRepeatableSpec(
            source.convert(converter),
            repeatMode,
            startDelay
        )
    }

    /**
     * Equal only to another RepeatableSpec with equal source, repeat mode and start delay, the
     * same three fields hashCode combines, so equal specs hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other is RepeatableSpec<*>) {
            return (other.source == source && other.repeatMode == repeatMode &&
                    other.startDelay == startDelay)
        }
        return false
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + repeatMode.hashCode()
        result = 31 * result + startDelay.hashCode()
        return result
    }
}
