package o

/**
 * Logs this throwable through ErrorLogger.
 */
fun Throwable.logError() = ErrorLogger.logError(this)
