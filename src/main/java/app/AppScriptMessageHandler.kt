/*
 * Handles an app-scripts chat push by validating its data, running a follow-up step, and deciding
 * whether a message notification should still appear. process() runs the steps in a fixed order
 * inside a coroutine. First, fetchEvent() checks the push and its event and throws on bad input.
 * Next, the message is logged. Then handleEvent() runs on the dispatcher. Only if it returns false
 * is the notification shown. The companion object holds the side effects: a poll-seen analytics
 * event, a conversation-reload broadcast, and a POST to a node script endpoint whose Boolean reply
 * decides the outcome.
 */
package app

import android.content.Intent
import android.view.View
import android.view.ViewConfiguration
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.services.gcm.content.DisplayMessageContent.MessageData
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.PollNotificationSeenEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import o.AppLog as Logger
import o.NodeApi
import o.ContentNotificationEntry as PushContentHandler
import o.DatadogUserInfoProvider as ServiceLocator
import o.EventRepository

/**
 * Attempts to handle an app-scripts push if necessary data is available.
 */
class AppScriptMessageHandler private constructor(
    private val content: DisplayMessageContent,
    val dispatcher: CoroutineDispatcher,
) : PushContentHandler<MessageData>(content) {

    /**
     * Public entry point that fixes the dispatcher to Dispatchers.IO; the private primary
     * constructor lets another dispatcher be passed in.
     */
    constructor(content: DisplayMessageContent) : this(content, Dispatchers.IO)

    /**
     * Script path that is not posted to the server; a push naming it only triggers a conversation
     * reload broadcast.
     */
    private val path = "chats/handle-new-message-from-push"

    override fun process() {
        // Any exception thrown by the steps below, including the require failures in fetchEvent(),
        // ends this coroutine before the notification is shown.
        coroutineScope.launch(exceptionHandler) {
            fetchEvent()

            logReceived()
            // The blocking network call in handleHandleMessage() runs on the dispatcher, not on
            // the scope's own context; true means the push is fully handled.
            if (withContext(dispatcher) { handleEvent() }) return@launch

            handleNotification()
        }
    }

    /**
     * Returns true to suppress the notification and false to show it, so a blocked poll push
     * (shouldHandle false) returns true and nothing is displayed.
     */
    private suspend fun handleEvent(): Boolean {
        val data: MessageData = content.data
        var messageJs = data.handleMessageJsInfo

        when {
            !shouldHandle(data) -> return true
            !FeatureFlags.handleNotifications() || messageJs == null -> return false
            !EventRepository(deserializer).isSameEvent(content.eventId, content.personId) -> return false
        }

        return if (path == messageJs.path) {
            handleLoadConversation(data)
        } else {
            try {
                handleHandleMessage(messageJs)
            } catch (t: Throwable) {
                Logger.logError(t, "Unable to handle-message js: ${messageJs.path}")
                // After a failed script call, true (suppress) is returned only when the
                // notification lacks its script info or message text.
                isMissingJs(data)
            }
        }
    }

    fun handleNotification() {
        val data = content.data
        NotificationHelper.getInstance().showMessageNotification(
            data.notificationId, data.message, data.notificationJsInfo, content
        )
    }

    private suspend fun fetchEvent() {
        with(content) {
            val data: MessageData = requireNotNull(data) { "Got app scripts push without the data: $content" }

            // && binds tighter than ||, so the push needs both ids plus either a complete
            // notification (script info and message) or a handle-message script.
            require(
                eventId != null && personId != null && (
                    data.notificationJsInfo != null && data.message != null || data.handleMessageJsInfo != null
                    )
            ) {
                "Malformed push app scripts data: $content"
            }

            // The looked-up event is discarded; the call only proves that this event/person pair
            // exists locally.
            deserializer.getPersonEvent(eventId, personId)
                ?: throw RuntimeException("No event found for given eid/pid: $eventId/$personId")
        }
    }

    private fun logReceived() {
        Logger.log("Recieved message for: ${content.eventId} / ${content.personId}, id: ${content.data.notificationId}")
    }


    companion object {
        /**
         * Pushes outside the "polls" context always pass; poll pushes fail only for the current
         * live stream while polls are blocked, otherwise a seen event is tracked first.
         */
        private fun shouldHandle(data: MessageData): Boolean {
            if (data.ctx != "polls") {
                return true
            }

            val liveStreamFlow = ServiceLocator.liveStreamHolder().flow()
            val liveStream: LiveStreamRepositoryObject = liveStreamFlow.value

            if (data.docId != null && liveStream.liveStreamId == data.docId && FeatureFlags.isPollsBlocked()) {
                return false
            }

            ServiceLocator.eventTracker().track(PollNotificationSeenEvent(data.executionId, when (data.type) {
                "vote" -> "poll-execution"
                "results" -> "poll-execution-result"
                else -> "unknown"
            }))

            return true
        }

        @Suppress("BlockingMethodInNonBlockingContext")
        suspend fun handleHandleMessage(messageJs: AppScriptInfo): Boolean {
            val request = buildRequest(messageJs)

            val response = ServiceLocator.scriptService().newCall(request).execute()
            val body = response.body
            if (!response.isSuccessful || body == null) {
                response.close()
                throw IllegalStateException()
            }
            val boolRef = object : TypeReference<Boolean>() {}
            return ObjectMapperFactory.objectMapper().readValue(body.byteStream(), boolRef)
        }

        suspend fun handleLoadConversation(
            data: MessageData,
        ): Boolean {
            val writeValueAsString = ObjectMapperFactory.objectMapper().writeValueAsString(data)
            // The whole MessageData is sent as JSON under "message_info" so receivers can rebuild
            // it; the method always reports the push as handled.
            val intent = Intent("notify_or_reload_conversation")
                .putExtra("message_info", writeValueAsString)
            ServiceLocator.notificationsBroadcaster().sendBroadcast(intent)

            return true
        }

        fun isMissingJs(data: MessageData) = data.notificationJsInfo == null || data.message == null

        private fun buildRequest(info: AppScriptInfo) = with(ServiceLocator.eventRepository()) {
            val event = event
            val url = getScriptUrl(event.nodeUrl, event.eid, info.path)
            // Null params become an empty map, so the body is at least a JSON object.
            val data = sanitize(info.params.orEmpty())

            val json = ObjectMapperFactory.objectMapper().writeValueAsString(data)

            val body = json.toRequestBody()
            Request.Builder().url(url).post(body).build()
        }

        private fun getScriptUrl(nodeUrl: String?, eid: String?, path: String): String {
            return NodeApi.eventUrl(nodeUrl, eid, "script", path) as String
        }
    }
}
