package core

import o.ErrorLogger

/** Logs the exception to the app's error log. */
fun Throwable.logException() = ErrorLogger.logException(this)
