package o

import com.prirero.android.appscripts.AppScriptsExecutor
import kotlinx.coroutines.CoroutineScope

/**
 * Tears down the current video call: releases subscribers and the publisher,
 * tells the backend the call was stopped or left and resets the call state.
 */
suspend fun CoroutineScope.SessionCleanupJob(callSession: VideoCallSession) {
    callSession.embeddedUrl = null
    val session = callSession.session ?: return
    callSession.callCache.clear()
    callSession.subscriberStates.clear()
    session.setSignalListener(null)
    session.setSessionListener(null)
    for (subscriber in callSession.subscribers.value) {
        subscriber.onPause()
        subscriber.setSubscriberListener(null)
        session.unsubscribe(subscriber)
    }
    callSession.subscriberViews.value.clear()
    val publisher = callSession.publisher.value
    if (publisher != null) {
        publisher.onPause()
        session.unpublish(publisher)
    }
    if (!callSession.conversationId.isNullOrEmpty()) {
        val params = mapOf("conversation_id" to (callSession.conversationId ?: ""))
        // Nobody else is left in the call: stop it, otherwise only leave it
        val script = if (callSession.subscribersFlow.value.isEmpty()) "chats/stop-video-call" else "chats/part-video-call"
        callSession.appScriptsExecutor.executeAppScript(script, params)
    }
    callSession.conversationId = null
    callSession.sessionId = null
    callSession.session = null
    callSession.subscribersFlow.emit(emptyList())
    callSession.publisherFlow.emit(null)
}
