/*
 * Per-instance state: expanded flag, host, a float animatable starting at zero, and pending and
 * current animated states.
 */
package o

class MaxHeightState(
    val expanded: Boolean,
    val host: AnimationHost<BoxConstraintsSpec>,
) {
    val animatable = AnimationSource(0f, Float.VectorConverter, 0.01f)
    val pending = mutableListOf<AnimatedState>()
    var current: AnimatedState? = null
}
