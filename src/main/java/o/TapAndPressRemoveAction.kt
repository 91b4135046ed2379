/*
 * Drops a pointer's queued drag events and cancels the drag callback when that pointer is no
 * longer the current one.
 */
package o

internal class TapAndPressRemoveAction(private val pointer: PointerChangeState, private val dragState: DragState<PointerChangeState>) : Function0<Unit> {
    override operator fun invoke() {
        if (pointer != dragState.current) {
            dragState.events.removeAll { event: DragStateEvent -> event.pointerState == pointer }
            dragState.callback?.cancel()
        }
    }
}
