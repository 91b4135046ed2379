/*
 * A callback taking a string and any value that ignores both.
 */
package o

object NoOpStringCallback : Function2<String, Any?, Unit> {
    override fun invoke(p1: String, p2: Any?) {}
}
