package o

/**
 * A [SpringSpec] describes a spring-based animation through its damping ratio, its stiffness
 * and an optional visibility threshold.
 */
class SpringSpec<T>(
    /**
     * Damping ratio of the spring, 1.0 by default.
     */
    private val dampingRatio: Float = 1.0f,

    /**
     * Stiffness of the spring, 1500 by default.
     */
    private val stiffness: Float = 1500.0f,
    /**
     * Optional threshold; when set it is converted to a vector by [vectorize].
     */
    private val visibilityThreshold: T? = null
) : AnimationSpec<T> {

    override fun vectorize(converter: VectorConverter): VectorizedSpec {
        return VectorizedSpring(
            dampingRatio,
            stiffness,
            visibilityThreshold?.let { threshold -> converter.toVector()(threshold) }
        )
    }

    override fun equals(other: Any?): Boolean {
        // Float fields use ==, so NaN never matches. The type argument is not compared, so specs
        // with equal fields but different T are equal.
        return (other is SpringSpec<*> && other.dampingRatio == dampingRatio &&
            other.stiffness == stiffness &&
            other.visibilityThreshold == visibilityThreshold)
    }

    override fun hashCode(): Int {
        // Folds the threshold, damping ratio and stiffness together with multiplier 31.
        var result = visibilityThreshold?.hashCode() ?: 0
        result = 31 * result + dampingRatio.hashCode()
        result = 31 * result + stiffness.hashCode()
        return result
    }
}
