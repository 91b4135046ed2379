/*
 * Suspending action that animates the state's animatable toward a fixed target value using the
 * given spec.
 */
package o

import kotlinx.coroutines.CoroutineScope

class MaxHeightAnimateFloat(
    private val state: MaxHeightState,
    private val value: Float,
    private val spec: AnimationSpec<Float>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.animatable.animateTo(value, spec)
    }
}
