/*
 * Exposes the actions a call participant's menu runs, plus a live list of everyone in the call.
 * openDocument and openMessage launch on the injected scope: each first signals peerStates, waits
 * 500 ms, then runs its app script. sendRequest runs its script at once on the caller's thread.
 * openMessage reads the event's node URL and id from deserializer, fetches the contact, and opens
 * a message only on a Success result. peers merges the session's subscribers and states flows into
 * id/label pairs, with the local user first.
 */
package o

import o.DatadogUserInfoProvider as ServiceLocator
import o.SingleObserverLiveData as PeerLiveData
import o.TranslationProvider as LabelProvider
import o.UserInfoDeserializer as JsonApiClient
import o.VideoCallSession as PeerFlows
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.LiveData
import com.opentok.android.Stream
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class BusinessCardsViewModel(
        internal val deserializer: JsonApiClient = ServiceLocator.userRepository,
        internal val executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
        context: PeerFlows = ServiceLocator.videoCallSession(),
        internal val scope: CoroutineScope = ServiceLocator.appScope,
        internal val strings: LabelProvider = ServiceLocator.translator()) : ViewModel()
{



    val peerStates = PeerLiveData<Unit>()

    /**
     * Translated once at construction, since it is a val; later language changes do not reach
     * peers.
     */
    private val youLabel: String = strings.translate("conversation_nav.details.you")


    fun openDocument(peerId: String)
    {
        scope.launch {
            peerStates.sendNull()
            // The 500 ms pause always separates the peerStates signal from the script call, here
            // and in openMessage.
            delay(500)
            val appScript = AppScriptInfo("actions/open-document", mapOf("id" to peerId))
            executor.executeAppScript(appScript)
        }
    }

    fun sendRequest(otherUserId: String)
    {
        val appScript = AppScriptInfo("business-cards/send-request", mapOf("peerId" to otherUserId))
        executor.executeAppScript(appScript)
    }

    // ask the service for the peer's fp_ext_id, then open a new message to it
    fun openMessage(contactId: String)
    {
        scope.launch {
            peerStates.sendNull()
            delay(500)

            val nodeUrl = deserializer.event.nodeUrl
            val eid = deserializer.event.eid
            // the contact's address on the event's node
            val scriptInfo = NodeApi.eventUrl(nodeUrl, eid, "contact", contactId)
            // Without the request address no message screen opens.
            val readResponseData = scriptInfo?.let { fetchWithParams(deserializer, it, emptyMap()) }

            // A null address from eventUrl leaves readResponseData null, so, like any non-Success
            // result, the coroutine ends without opening a message.
            if(readResponseData is NetworkResult.Success<*>)
            {
                // The cast assumes the success payload is a Map; a missing fp_ext_id key yields
                // null, which is still sent as the single recipient.
                val fp_ext_id = (readResponseData.data as Map<*, *>)["fp_ext_id"]
                val appScript = AppScriptInfo("actions/open-new-message", mapOf("recipients" to arrayOf(fp_ext_id)))
                executor.executeAppScript(appScript)
            }
        }
    }

    /**
     * On each emission of either flow, screen-share subscribers are dropped and the rest are
     * looked up in the states map; those with no entry are skipped. Example: three subscribers,
     * one a screen share and one without a state, give two pairs, the local user first and then
     * the one remaining peer.
     */
    val peers: LiveData<List<Pair<String, String>>> = context.subscribers.combine(context.states) { s, p ->
            s
                .filterNot { it.stream?.streamVideoType == Stream.StreamVideoType.StreamVideoTypeScreen }
                .mapNotNull{p[it]}
                .toMutableList().apply {
                    // Index 0 keeps the local user's id and the translated label at the head of
                    // the list.
                    add(0, deserializer.event.userId to youLabel)
                }
        }.asLiveData()
}
