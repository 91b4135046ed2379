package o

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that suspends on the given ResumeSignal.
 */
class InvalidationResumeAction internal constructor(
    private val result: ResumeSignal
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until result.await() returns; the scope argument is not used.
        result.await()
    }
}
