package o

/** Reports the error that ended a flow. Not for general use. */
internal class ErrorLoggingLambda {

    /**
     * The value argument is ignored; only the throwable reaches ErrorReporter.
     */
    suspend operator fun invoke(value: Any?, throwable: Throwable) {
        ErrorReporter.report(throwable)
    }
}
