/*
 * Handles an app-script push by checking the payload and then working in a coroutine. When the
 * prefetch flag is on and the event is the same one, it runs the script at once. Otherwise it
 * stores the script JSON in the "legal_encrypted_shared_prefs" preferences under the event's
 * appEIDPID key, shows a high-priority notification and registers a listener for when the event
 * becomes active. playAppScript later reads that entry, executes it and removes it, so it finds
 * something only after saveAppScript has written the same key.
 */
package o

import android.os.Bundle
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import com.prirero.android.utils.ObjectMapperFactory
import java.util.Arrays
import kotlinx.coroutines.launch
import shared.DdFlags

/**
 * Handles received "app scripts" push events.
 */
internal class AppScriptPushHandler(
    notificationContent: LiveAppScriptContent,
) : ContentNotificationEntry<LiveAppScriptContent.LiveAppScriptsData>(notificationContent) {

    /**
     * Returns after logging an error if data is missing or if any of eid, pid, appScriptInfo or
     * nonActiveEventMessage is null; the rest runs asynchronously.
     */
    override fun process() {
        val payload = notificationContent
        val notificationHelper = NotificationHelper.Holder.getInstance()
        val data = payload.data ?: run {
            AppLog.error("Got app scripts push without the data: $payload")
            return
        }

        val eid = payload.eventId
        val pid = payload.personId
        val nonActiveEventMessage = data.nonActiveEventMessage
        val appScriptInfo = data.appScriptInfo

        if (eid == null || pid == null || appScriptInfo == null || nonActiveEventMessage == null) {
            AppLog.error("Malformed push app scripts data: $payload")
            return
        }

        // Failures inside this block, including the RuntimeException for a missing event, go to
        // exceptionHandler rather than to the caller of process.
        coroutineScope.launch(exceptionHandler) {
            // On this shortcut nothing is saved, no notification is shown and no listener is
            // registered.
            if (DdFlags.get_prefetch_session_validation() &&
                EventRepository(deserializer).isSameEvent(eid, pid)
            ) {
                NotificationHelper.runScript(appScriptInfo, null, null)
                return@launch
            }

            val event = deserializer.getPersonEvent(eid, pid)
                ?: throw RuntimeException("No event found for given eid/pid: $eid/$pid")

            // Persist the appscript info to the local storage.
            saveAppScript(event, appScriptInfo)

            val title = nonActiveEventMessage.title
            val nonActiveMessage = nonActiveEventMessage.body
            // The bundle carries event_id, person_id and live_interactivity=true into the
            // notification.
            val targetEventInfo: TargetEventInfo? = payload
            val bundle = targetEventInfo?.let {
                Bundle().apply {
                    putString("event_id", it.eventId)
                    putString("person_id", it.personId)
                    putBoolean("live_interactivity", true)
                }
            }
            val notification = NotificationHelper
                .createBuilder(
                    NotificationHelper.Priority.HIGH,
                    title,
                    nonActiveMessage,
                    bundle,
                )
                .build()

            // The id is the hash of the eventId and personId pair, so a later push for the same
            // pair reuses the same id.
            NotificationHelper.showNotification(
                Arrays.hashCode(arrayOf(payload.eventId, payload.personId)),
                notification,
            )

            EventRepository(deserializer).whenEventActive(
                event = event,
                listener = NotificationCancelListener(notificationHelper, payload),
            )
        }
    }

    companion object {
        /**
         * Writes through apply, which does not block, and replaces any script already stored for
         * the same appEIDPID.
         */
        private fun saveAppScript(event: PrireRoEvent, appScriptInfo: AppScriptInfo) {
            val appScripts = ObjectMapperFactory.get().writeValueAsString(appScriptInfo)
            val editor = DatadogUserInfoProvider.read(
                "legal_encrypted_shared_prefs",
            ).edit()
            editor.putString(event.appEIDPID, appScripts)
            editor.apply()
        }

        @JvmStatic
        fun playAppScript(event: PrireRoEvent) {
            // load app scripts from the secured prefs and play it
            val prefs = DatadogUserInfoProvider.read(
                "legal_encrypted_shared_prefs",
            )
            // Does nothing when no entry exists; if parsing or execution throws, the removal below
            // is not reached and the entry stays.
            prefs.getString(event.appEIDPID, null)?.let { appScriptsJson ->
                val mapper = ObjectMapperFactory.get()
                val appScripts = mapper.readValue(appScriptsJson, object : TypeReference<AppScriptInfo>() {})
                DatadogUserInfoProvider.appScriptsExecutor().executeAppScript(appScripts)

                // remove app scripts
                val editor = prefs.edit()
                editor.remove(event.appEIDPID)
                editor.apply()
            }
        }
    }
}
