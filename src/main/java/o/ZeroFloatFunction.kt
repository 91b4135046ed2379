/*
 * Returns 0f for any two arguments, ignoring both.
 */
package o

internal object ZeroFloatFunction : Function2<Any?, Any?, Float?> {
    override fun invoke(p1: Any?, p2: Any?): Float = 0.0f
}
