/*
 * Suspending action that animates the state's animatable back to zero using the given spec.
 */
package o

import kotlinx.coroutines.CoroutineScope

class MaxHeightAnimateZero(
    private val state: MaxHeightState,
    private val spec: AnimationSpec<Float>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.animatable.animateTo(0f, spec)
    }
}
