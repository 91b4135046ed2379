/*
 * Waits the configured delay when enabled, then publishes a load action.
 */
package o

import kotlinx.coroutines.delay

suspend fun VideoCallDelegate.runDelayedAction() {

    if(hasDelay && delayToggle.isEnabled()) {
        delay(companionEvent.delayMillis())
    }

    actionFlow.update(buildLoadAction())
}
