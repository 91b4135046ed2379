package o

/**
 * Cancels the combined future when the adapter's own future is cancelled.
 */
class SheetCancelTask(@JvmField val views: ObservableFuture) : Runnable {
    override fun run() {
        // The true argument allows a running computation to be interrupted.
        views.cancel(true)
    }

    companion object {
        @JvmStatic
        fun onSizeChanged(
            modifier: BasicTextFieldLambda,
            callback: (PackedSize) -> Unit
        ): BasicTextFieldLambda {
            // With inspector debugging on, the callback is recorded under the name onSizeChanged;
            // otherwise the shared no-op inspector info is used.
            val inspectorInfo: (Inspection.Info) -> Unit =
                if (InspectorDebug.isEnabled()) {
                    { info -> info.properties.items.add(NamedValue("onSizeChanged", callback)) }
                } else {
                    InspectorDebug.noInspectorInfo()
                }
            return modifier.then(
                SizeChangeModifier(
                    callback,
                    inspectorInfo
                )
            )
        }
    }
}
