/*
 * Builds the subscriber with the application context and records its stream id and starting audio
 * and video flags. It then attaches the call's shared listeners and appends the subscriber to
 * subscribersFlow.
 */
package o

import android.content.Context
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Subscribes to a newly received stream and adds the subscriber to the call.
 */
suspend fun CoroutineScope.SubscriberAdder(
    stream: Stream,
    session: Session,
    callSession: VideoCallSession,
) {
    val subscriber = Subscriber.Builder(ScheduledWriterCompanion.application as Context, stream).build()
    // The state entry is stored before any listener is attached, so the stream and video listeners
    // always find an entry for this subscriber.
    callSession.subscriberStates[subscriber] = callSession.SubscriberState(stream.streamId, stream.hasAudio(), stream.hasVideo())
    session.subscribe(subscriber)
    subscriber.setAudioLevelListener(callSession.subscriberAudioLevelListener)
    subscriber.setStreamListener(callSession.subscriberStreamListener)
    subscriber.setVideoListener(callSession.subscriberVideoListener)
    // update swaps in a new list atomically, so concurrent adds and removes do not overwrite each
    // other.
    callSession.subscribersFlow.update { it + subscriber }
}
