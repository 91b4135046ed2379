/*
 * Wraps a no-argument block so that invoking this object runs it once.
 */
package o

class ActionRunner(
    private val onClickActionBlock: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClickActionBlock.invoke()
    }
}
