/*
 * For each drag event, turns its position into an index through the current operation's scroller
 * and passes that index to target; does nothing when no operation is current.
 */
package o

private class ValueForwarder(
    private val source: BooleanCallback<ApplyOperation>,
    private val target: (Int) -> Unit
) : (DragGestureScope) -> Unit {
    override fun invoke(ev: DragGestureScope) {
        val operation = source.current() ?: return
        target(operation.scroller.indexFor(ev.position))
    }
}
