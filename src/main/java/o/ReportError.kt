/*
 * Passes any throwable to ErrorReporter.report, neither handling nor rethrowing it.
 */
package o

fun reportError(e: Throwable) {
    ErrorReporter.report(e)
}
