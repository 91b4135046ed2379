/*
 * Single-method interface usable as a lambda; run may throw checked exceptions.
 */
package o

internal fun interface ThrowingRunnable {
    @Throws(Exception::class)
    fun run()
}
