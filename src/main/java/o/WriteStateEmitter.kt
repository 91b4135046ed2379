/*
 * Emits the WriteState event into the call session's events flow.
 */
package o

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.WriteStateEmitter(callSession: VideoCallSession) {
    callSession.events.emit(VideoCallSession.WriteState)
}
