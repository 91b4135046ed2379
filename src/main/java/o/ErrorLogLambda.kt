/*
 * Passes a throwable's message, which may be null, to RumFeature's companion onError.
 */
package o

class ErrorLogLambda(private val companion: RumFeature.Companion) : (Throwable) -> Unit {
        override operator fun invoke(p0: Throwable) { companion.onError(p0.message) }
    }
