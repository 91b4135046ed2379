package o

private class StartupTimeListener(
    private val source: StartupHandler,
) : RumFeature.Callbacks.Listener {
    /**
     * Every event signals startup completion through the source handler's helper.
     */
    override fun onEvent() {
        source.`this$0`.helper.signalStartupComplete()
    }
}
