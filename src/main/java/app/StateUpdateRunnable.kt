package app

/**
 * Each run queues a new StateFollowUpRunnable on the same handler.
 */
class StateUpdateRunnable(private val dropped: DelayedStateController) : Runnable {
    // Updates the target, then schedules the follow-up step half a second later.
    override fun run() {
        dropped.target.setState(4)
        dropped.handler.postDelayed(StateFollowUpRunnable(dropped), 500L)
    }
}
