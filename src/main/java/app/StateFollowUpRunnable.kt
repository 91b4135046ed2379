package app

/** The delayed step of an app.DelayedStateController: moves its target to the follow-up state. */
class StateFollowUpRunnable(private val controller: DelayedStateController) : Runnable {
    override fun run() {
        controller.target.setState(controller.followUpState)
    }
}
