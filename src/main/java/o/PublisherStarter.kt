/*
 * Runs after the session connects. It waits one second, then checks the subscriber count. A
 * crowded call is torn down and the limit listener is told. Otherwise the call script runs and a
 * local stream named after the event user is published, and the publisher is handed to collectors
 * of publisherFlow.
 */
package o

import android.content.Context
import com.opentok.android.Publisher
import com.opentok.android.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Starts publishing the local stream once the session is connected, unless
 * the call already has more than 50 participants.
 */
suspend fun CoroutineScope.PublisherStarter(
    session: Session,
    callSession: VideoCallSession,
    listener: SessionEventsListener,
) {
    DebugLog.log("onConnected: " + session.sessionId)
    val event = callSession.apiClient.event
    val name = "${event.userFirstName} ${event.userLastName}"
    // The pause comes before the count is read, so streams received during that second are counted
    // too.
    delay(1000L)
    // The check is strictly greater than: 50 subscribers still publish, while 51 launch cleanup on
    // the session's dispatcher and return before any publishing.
    if (callSession.subscribersFlow.value.size > 50) {
        callSession.scope.launch(callSession.dispatcher) { SessionCleanupJob(callSession) }
        callSession.participantLimitListener.onLimitReached()
        return
    }
    listener.runVideoCallScript()
    val publisher = Publisher.Builder(ContextProvider.applicationContext() as Context).name(name).build()
    publisher.setAudioLevelListener(callSession.publisherAudioLevelListener)
    session.publish(publisher)
    // Emission comes after session.publish, so collectors only ever see a publisher that publish
    // has already been called with.
    callSession.publisherFlow.emit(publisher)
}
