/*
 * Timeout step scheduled by SheetCompleter: when the delay elapses it runs a
 * LayoutScope.TimeoutCheck for the combined future, completer and delay on the given executor. Its
 * companion builds an onGloballyPositioned modifier by appending an OnPositionedModifier to the
 * chain, recording the callback for inspection only when inspector debugging is enabled.
 */
package o

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor

class SheetLayoutTask(
    @JvmField val executor: Executor,
    @JvmField val views: ObservableFuture,
    @JvmField val completer: CallbackToFutureAdapter.Completer<*>,
    @JvmField val delay: Long
) : Runnable {
    override fun run() {
        // The check is handed to the executor so it does not run on the scheduler's thread.
        executor.execute(
            LayoutScope.TimeoutCheck(
                views,
                completer,
                delay
            )
        )
    }

    companion object {
        @JvmStatic
        fun onGloballyPositioned(
            modifier: BasicTextFieldLambda,
            callback: (BoundsProvider) -> Unit
        ): BasicTextFieldLambda {
            val inspectorInfo: (Inspection.Info) -> Unit = if (InspectorDebug.isEnabled()) {
                { info -> info.properties.items.add(NamedValue("onGloballyPositioned", callback)) }
            } else {
                InspectorDebug.noInspectorInfo()
            }
            return modifier.then(
                OnPositionedModifier(
                    callback,
                    inspectorInfo
                )
            )
        }
    }
}
