package o

import kotlin.coroutines.CoroutineContext

object RowMeasureKey {
    // Returns the coroutine context key of [CoroutineContextElement].
    @JvmStatic
    fun key(): CoroutineContext.Key<*> = CoroutineContextElement.Key as CoroutineContext.Key<*>
}
