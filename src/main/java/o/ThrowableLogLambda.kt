/*
 * Error handler function object that ignores its first argument and passes the throwable to
 * AppLogger.log.
 */
package o

import common.AppLogger

internal class ThrowableLogLambda : suspend (Any?, Throwable) -> Unit {

    override suspend fun invoke(collector: Any?, error: Throwable) {
        AppLogger.log(error)
    }
}
