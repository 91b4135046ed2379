/*
 * A single-argument callback that accepts any value and does nothing.
 */
package o

object NoOpUnitLambda : (Any?) -> Unit {
    override fun invoke(value: Any?) {
    }
}
