package o

import o.LockPresenter.StartupHandler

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

/** The listener for [source], made where this file's private class can't be named (o.LockPresenter). */
internal fun startupTimeListener(source: StartupHandler): RumFeature.Callbacks.Listener = StartupTimeListener(source)
