/*
 * A function object that takes an ApplyOperation and discards it.
 */
package o

internal object IgnoringConsumer : (ApplyOperation) -> Unit {
    override fun invoke(operation: ApplyOperation) {
        // ignore
    }
}
