package o

import kotlin.math.sign

/**
 * Packs a distance (float bits in the upper 32 bits) and an in-layer flag
 * (lower 32 bits, non-zero when in layer) into one Long.
 */
@JvmInline
value class DistanceAndInLayer(private val packedValue: Long) {
    fun compare(other: DistanceAndInLayer): Int {
        val inLayerA = packedValue.toInt() != 0
        val inLayerB = other.packedValue.toInt() != 0
        // An in-layer entry sorts before one that is not, whatever the distances.
        if (inLayerA != inLayerB) {
            return if (inLayerA) -1 else 1
        }
        val distanceA = Float.fromBits((packedValue shr 32).toInt())
        val distanceB = Float.fromBits((other.packedValue shr 32).toInt())
        // Gives -1, 0 or 1; for example, 2.5 vs 1.0 gives 1. A NaN difference gives 0.
        return sign(distanceA - distanceB).toInt()
    }
}
