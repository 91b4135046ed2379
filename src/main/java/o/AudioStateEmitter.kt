/*
 * Emits the AudioState event into the call session's events flow.
 */
package o

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.AudioStateEmitter(callSession: VideoCallSession) {
    callSession.events.emit(VideoCallSession.AudioState)
}
