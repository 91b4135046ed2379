package o

/**
 * Logs the error's string form with an "Error" prefix; the collector argument is ignored.
 */
internal class ErrorMessageLambda : suspend (Any?, Throwable) -> Unit {

    override suspend fun invoke(collector: Any?, error: Throwable) {
        AppLogger.log("Error $error")
    }
}
