package shared

import androidx.lifecycle.LiveData
import com.fasterxml.jackson.databind.JsonNode
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.launch
import java.util.UUID
import o.SingleObserverLiveData
import o.UserInfoDeserializer
import o.DatadogUserInfoProvider as ServiceLocator

/**
 * One conversation's sending and video call. A message goes to the nav doc's send script
 * (MessageNavDoc.actions.sendMessage, as on the new message screen) under "messageInfo" (body, participants,
 * the message it follows as "parent_mail" and the conversation id, the keys markMessageAsRead's payload uses) with
 * "version" 4. dispatchingMessage gives the message before it is sent, under a local "_id" (the screen shows it as a
 * sending row, and its list keeps only rows with an id),
 * conversationChanged the script's answer once it went through (the screen reloads the conversation), errors why a
 * send failed. videoCall.join() asks the screen to open the video call, where the nav doc offers it. Each of these
 * is handed to the screen once (a view made anew gets none of them again; recoverState shows the messages still
 * on their way).
 */
class ConversationViewModel(
    private val navDoc: MessageNavDoc,
    private val conversationId: String,
    val repository: UserInfoDeserializer = ServiceLocator.userRepository,
    private val executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
) : ViewModel() {

    private val errorEvents = SingleObserverLiveData<Throwable>()
    val errors: LiveData<Throwable> get() = errorEvents

    private val dispatching = SingleObserverLiveData<Map<String, Any?>>()
    val dispatchingMessage: LiveData<Map<String, Any?>> get() = dispatching

    private val changed = SingleObserverLiveData<Map<String, Any?>>()
    val conversationChanged: LiveData<Map<String, Any?>> get() = changed

    private val callRequests = SingleObserverLiveData<Unit>()
    val videoCallRequested: LiveData<Unit> get() = callRequests

    /** The messages sent from this screen that have no answer yet. */
    private val pending = mutableListOf<Map<String, Any?>>()

    val videoCallsEnabled: Boolean
        get() = navDoc.enableVideoCalls == true

    val videoCall = VideoCall()

    /** The call screen's theme: the conversation doc's own theme (null when it has none). */
    val callTheme: JsonNode?
        get() = navDoc.navThemeOverride

    /**
     * A call started or stopped: the call's state is read from the conversation's rows (isCallOngoing, from the
     * doc's row templates), so it is refreshed by reloading them, which [onRefreshed] does.
     */
    fun refreshCallState(onRefreshed: () -> Unit) {
        onRefreshed()
    }

    inner class VideoCall {
        fun join() {
            if (videoCallsEnabled) {
                callRequests.set(Unit)
            }
        }
    }

    fun sendMessage(text: String, participants: Map<String, String>, previousMessageId: String) {
        val script = navDoc.actions.sendMessage
        if (script == null) {
            errorEvents.set(IllegalStateException("The conversation names no script that sends messages"))
            return
        }
        val message: Map<String, Any?> = mapOf(
            "_id" to UUID.randomUUID().toString(),
            "body" to text,
            "participants" to participants,
            "parent_mail" to previousMessageId,
            "conversation_id" to conversationId,
        )
        val params = script.cloneParams()
        params["messageInfo"] = message
        params["version"] = 4
        script.params = params

        pending.add(message)
        dispatching.set(message)
        viewModelScope.launch {
            try {
                val answer = executor.run(script)
                pending.remove(message)
                changed.set(answer ?: message)
            } catch (e: Exception) {
                pending.remove(message)
                errorEvents.set(e)
            }
        }
    }

    /** Shows the messages still being sent again (the screen's view was made anew while they were on their way). */
    fun recoverState() {
        pending.toList().forEach { dispatching.set(it) }
    }

    class Factory(private val navDoc: MessageNavDoc, private val conversationId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ConversationViewModel(navDoc, conversationId) as T
    }
}
