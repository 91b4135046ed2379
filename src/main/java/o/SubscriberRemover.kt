/*
 * Looks up the subscriber by its dropped stream and detaches its view entry and all four
 * listeners. It then unsubscribes it and removes it from subscribersFlow.
 */
package o

import com.opentok.android.Session
import com.opentok.android.Stream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Releases the subscriber of a dropped stream.
 */
suspend fun CoroutineScope.SubscriberRemover(
    callSession: VideoCallSession,
    stream: Stream,
    session: Session,
) {
    // Matching is by stream, so a stream that was never subscribed, or was already removed, does
    // nothing.
    val subscriber = callSession.subscribersFlow.value.firstOrNull { it.stream == stream }
    if (subscriber != null) {
        callSession.subscriberViews.value.remove(subscriber)
        subscriber.setSubscriberListener(null)
        subscriber.setAudioLevelListener(null)
        subscriber.setStreamListener(null)
        subscriber.setVideoListener(null)
        session.unsubscribe(subscriber)
        callSession.subscribersFlow.update { it - subscriber }
    }
}
