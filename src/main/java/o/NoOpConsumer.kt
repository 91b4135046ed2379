/*
 * An ApplyOperation consumer whose invoke has an empty body, discarding every operation.
 */
package o

internal object NoOpConsumer : (ApplyOperation) -> Unit {
    override fun invoke(operation: ApplyOperation) {
    }
}
