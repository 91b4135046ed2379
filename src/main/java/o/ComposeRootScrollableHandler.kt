package o

class ComposeRootScrollableHandler : HandlePressInteraction {
    val propagators: PropagatorList<FocusableSuspend> = PropagatorList(arrayOfNulls<FocusableSuspend>(16))

    // Hands the event to every registered handler in turn, waiting for each one to finish.
    public override suspend fun handle(drag_bounds: DragBounds) {
        val size = propagators.size
        // Needed because the do-while below runs its body at least once, even with no handlers
        // registered.
        if (size <= 0) {
            return
        }
        val content = propagators.content!!
        var i = 0
        do {
            val propagator = content[i] as FocusableSuspend
            propagator.write(drag_bounds)
        } while (++i < size)
    }
}
