/*
 * Provider whose every call returns the same default spec object.
 */
package o

object MaxHeightSpecProvider : () -> MaxHeightSpec {
    override fun invoke(): MaxHeightSpec = DefaultMaxHeightSpec
}
