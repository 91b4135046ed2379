/*
 * Owns a coroutine scope whose handler discards uncaught exceptions. Also holds a CameraX wrapper
 * that recycles the camera through ContentInsetHolder whenever it is read.
 */
package o

import androidx.camera.core.CameraX
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class InvalidationScopeHolder(
    val scopeProvider: ScopeProvider = ScopeProvider(),
    context: CoroutineContext = EmptyCoroutineContext
) {
    /**
     * The SupervisorJob is parented to the context's Job, so the scope is cancelled along with
     * that Job, but a failing child does not cancel its siblings. Because context is added after
     * exceptionHandler, a handler already in context overrides it.
     */
    var scope: CoroutineScope = CoroutineScope(
        exceptionHandler + context + SupervisorJob(context[Job])
    )

    class CameraHolder(var camera: CameraX) : ValueReader {
        override fun read(value: Any?): RecycleResult =
            ContentInsetHolder.recycle(camera)
    }

    private companion object {
        // Ignores exceptions thrown in the scope's coroutines
        val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(
            CoroutineExceptionHandler
        ), CoroutineExceptionHandler {
            override fun handleException(
                context: CoroutineContext,
                exception: Throwable
            ) = Unit
        }
    }
}
