/*
 * Runs up to two backend calls in order. When no session id is given, the first creates a video
 * session and registers it with the conversation through an app script. The second fetches the
 * config for that session, whose token, API key and session id become fragment arguments. Embedded
 * URL settings and the conversation and session ids are stored on the call session only once a
 * config map is found.
 */
package o

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.videocall.VideoCallFragment
import kotlinx.coroutines.CoroutineScope
import o.ClassResolver as UrlBuilderClassLoader

/**
 * Makes sure the conversation has a video session, loads its configuration
 * and hands the fragment arguments to [onConfigLoaded].
 */
suspend fun CoroutineScope.VideoCallConfigLoader(
    callSession: VideoCallSession,
    sessionId: String?,
    conversationId: String?,
    onConfigLoaded: (Bundle) -> Unit,
) {
    val event = callSession.apiClient.event
    var videoSessionId = sessionId
    if (videoSessionId.isNullOrEmpty()) {
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        val createUrl = NodeApi.eventUrl(nodeUrl, eid, "video-call", "session")
        // Without the new session's address no session is created.
        val result = if (createUrl != null) fetchWithParams(callSession.apiClient, createUrl, emptyMap()) else null
        if (result is NetworkResult.Success<*>) {
            // The !! and the cast throw if a success response lacks a string sessionId.
            val newSessionId = (result.data as Map<*, *>)["sessionId"]!! as String
            videoSessionId = newSessionId
            val params = mapOf("session_id" to newSessionId, "conversation_id" to conversationId)
            callSession.appScriptsExecutor.executeAppScript("chats/add-session-id", params)
        }
    }
    // If creation failed or its address was null, the method returns without calling
    // onConfigLoaded.
    val currentSessionId = videoSessionId ?: return
    val nodeUrl = event.nodeUrl
    val eid = event.eid
    val configUrl = NodeApi.eventUrl(nodeUrl, eid, "video-call", "config")
    // The same id is sent under both keys.
    val params = mapOf("sessionId" to currentSessionId, "videoCallId" to currentSessionId)
    // Without the config's address no config is loaded.
    val result = if (configUrl != null) fetchWithParams(callSession.apiClient, configUrl, params) else null
    if (result is NetworkResult.Success<*>) {
        val data = result.data as Map<*, *>
        val config = data["videoSessionConfig"] as? Map<*, *>
        // A success without a videoSessionConfig map changes no state and skips the callback.
        if (config != null) {
            // toString on a missing entry yields the text "null" instead of failing.
            val token = data["token"].toString()
            val apiKey = config["apiKey"].toString()
            val configSessionId = config["sessionId"].toString()
            // A missing or non-Boolean embedded_url_enabled reads as false.
            callSession.embeddedUrlEnabled = data["embedded_url_enabled"] as? Boolean ?: false
            callSession.embeddedUrl = data["embedded_url"] as? String
            val bundle = VideoCallFragment.videoCallArgs(token, apiKey, configSessionId)
            callSession.conversationId = conversationId
            callSession.sessionId = videoSessionId
            onConfigLoaded(bundle)
        }
    }
}
