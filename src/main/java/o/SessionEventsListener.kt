/*
 * Turns each session callback into work launched on the call's session scope. Connecting starts
 * publishing, received streams add subscribers and dropped streams remove them; disconnects and
 * errors are only logged. PublisherStarter calls back into runVideoCallScript, which asks the
 * backend whether the conversation's call is live and then runs either the join script or the
 * start script.
 */
package o

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.opentok.android.OpentokError
import com.opentok.android.Session
import com.opentok.android.Stream
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.launch
import o.ClassResolver as UrlBuilderClassLoader

class SessionEventsListener internal constructor(private val callSession: VideoCallSession) : Session.SessionListener {

    /**
     * Runs the app script that starts the video call, or joins it when the
     * call is already live and has participants.
     */
    suspend fun runVideoCallScript() {
        // A null or empty conversation id runs no script at all.
        val conversationId = callSession.conversationId?.takeIf { it.isNotEmpty() } ?: return
        val event = try {
            callSession.apiClient.event
        } catch (e: UninitializedPropertyAccessException) {
            // no event loaded yet
            return
        }
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        val currentConversationId = callSession.conversationId
        val liveUrl = NodeApi.eventUrl(nodeUrl, eid, "video-call", currentConversationId)
        val params = mapOf(
            "conversation_id" to conversationId,
            "session_id" to (callSession.sessionId ?: ""),
        )
        val startScript = AppScriptInfo("chats/start-video-call", params)
        var isLive = false
        // Without the live-state address the call is taken as not live.
        val result = if (liveUrl != null) fetchWithParams(callSession.apiClient, liveUrl, emptyMap()) else null
        if (result is NetworkResult.Success<*>) {
            // A success whose is_live is missing or not a Boolean counts as not live, and any
            // other result leaves isLive false.
            isLive = (result.data as Map<*, *>)["is_live"] as? Boolean ?: false
        }
        // Joining needs both at least one subscriber and a live call. A live call with no
        // subscribers still runs the start script.
        val script = if (callSession.subscribersFlow.value.isNotEmpty() && isLive) {
            AppScriptInfo("chats/join-video-call", mapOf("conversation_id" to conversationId))
        } else {
            startScript
        }
        callSession.appScriptsExecutor.executeAppScript(script)
    }

    override fun onConnected(session: Session) {
        // The callback is not a coroutine, so the suspending PublisherStarter is launched on
        // sessionScope instead of being called directly.
        callSession.sessionScope.launch { PublisherStarter(session, callSession, this@SessionEventsListener) }
    }

    override fun onDisconnected(session: Session) {
        DebugLog.log("onDisconnected: " + session.sessionId)
    }

    override fun onStreamReceived(session: Session, stream: Stream) {
        DebugLog.log("onStreamReceived: session - ${session.sessionId}, stream - ${stream.streamId}:${stream.streamVideoType}")
        callSession.sessionScope.launch { SubscriberAdder(stream, session, callSession) }
    }

    override fun onStreamDropped(session: Session, stream: Stream) {
        DebugLog.log("onStreamDropped: session - ${session.sessionId}, stream - ${stream.streamId}")
        callSession.sessionScope.launch { SubscriberRemover(callSession, stream, session) }
    }

    override fun onError(session: Session?, error: OpentokError) {
        DebugLog.log("onError: $error")
    }
}
