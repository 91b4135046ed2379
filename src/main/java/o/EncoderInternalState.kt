/*
 * Holds an animated value's state: an observable holder for the current value, its vector form,
 * and frame and finish timestamps plus a running flag. Timestamps default to Long.MIN_VALUE and
 * the flag defaults to false. value() reads through valueState.
 */
package o

class EncoderInternalState<T, V : ValueVector>(
    @JvmField val converter: VectorConverter<T, V>,
    initialValue: T,
    initialVector: V? = null,
    @JvmField var lastFrameTime: Long = Long.MIN_VALUE,
    @JvmField var finishedTime: Long = Long.MIN_VALUE,
    @JvmField var isRunning: Boolean = false
) : ValueSource<T> {
    @JvmField
    val valueState: MutableValue = StateFactory.newState(initialValue, null)

    @JvmField
    var vector: V

    @Suppress("UNCHECKED_CAST")
    override fun value(): T = (valueState as ValueSource<T>).value()

    init {
        // A copy of the given vector, or one made from the initial value.
        val copied = if (initialVector != null) StateFactory.copyVector(initialVector) else null
        @Suppress("UNCHECKED_CAST")
        vector = (copied as V?) ?: StateFactory.vectorFrom(converter, initialValue)
    }
}
