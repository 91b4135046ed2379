/*
 * Moves a host's animation state to an offset derived from a size, animated or at once, and runs
 * mutation blocks under that state's priority mutex.
 */
package o

import androidx.compose.foundation.MutatePriority

class SlideOutVerticallyMutator(
    private val host: AnimationHost<AnimationState>
) : RumFeature, MutationScope {

    var handle = ExpandShrinkMeasurer.defaultHandle()

    override fun dispatch(maxContentSize: Float) {
        val state = host.state
        state.animate(handle, state.offsetFor(maxContentSize), AnimationSpecs.instance())
    }

    override fun settle(maxContentSize: Float) {
        val state = host.state
        state.settle(state.offsetFor(maxContentSize))
    }

    override suspend fun mutate(priority: MutatePriority, block: suspend MutationScope.() -> Unit) =
        host.state.mutatorMutex.mutate(priority) {
            // Becomes the handle dispatch passes to animate until the next mutate replaces it.
            handle = this
            block(this@SlideOutVerticallyMutator)
        }

}
