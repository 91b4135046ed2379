/*
 * Throwable handler: the one-argument call only reads the message, while the suspend two-argument
 * call logs the error through AppLogger.
 */
package o

import common.AppLogger

class ErrorMessageLambda(companion: RumFeature.Companion) : (Throwable) -> Unit {
        override operator fun invoke(p0: Throwable) { p0.message }

        suspend operator fun invoke(collector: Any?, error: Throwable) {
            AppLogger.log("Error $error")
        }
    }
