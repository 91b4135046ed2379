/*
 * Suspend function that only writes layoutWeight into state when it runs in a coroutine.
 */
package o

import kotlinx.coroutines.CoroutineScope

internal class ValueSetterCoroutine(
    private val layoutWeight: Float,
    private val state: StateHolder<Float>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutine: CoroutineScope) {
        this.state.setValue(this.layoutWeight)
    }
}
