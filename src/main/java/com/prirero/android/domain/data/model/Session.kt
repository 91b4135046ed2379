package com.prirero.android.domain.data.model

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.prirero.android.fragments.sync.data.EventLoader
import com.prirero.android.models.result.NetworkResult
import java.io.Serializable
import kotlinx.coroutines.launch
import o.DatadogUserInfoProvider
import o.ScheduledWriterCompanion as DeviceEnvironment

/**
 * The person's session on the event's node server, as the session endpoint returns it.
 */
class Session : Serializable {

    private val values: MutableMap<String, Any?> = LinkedHashMap()

    @JsonAnyGetter
    fun values(): Map<String, Any?> = values

    @JsonAnySetter
    fun set(key: String, value: Any?) {
        values[key] = value
    }

    companion object {
        /**
         * Loads the current event's session from its node again (as o.EventUploadCoroutine does) and takes its values
         * into [session] (o.SessionRenewer's observer). Without a current event, or when the node answers no session,
         * [session] stays as it was.
         */
        @JvmStatic
        fun refresh(session: Session) {
            val event = DatadogUserInfoProvider.userInfoDeserializer().currentEvent ?: return
            DatadogUserInfoProvider.scope.launch {
                val headers = mutableMapOf<String, Any>()
                headers.putAll(event.serverAuthHeaders)
                headers["User-Agent"] = DeviceEnvironment.current().userAgent()
                headers["jailbroken"] = DeviceEnvironment.isJailbroken()
                val result = EventLoader().fetchSession(event.nodeUrl, event.eid, headers)
                if (result is NetworkResult.Success) {
                    (result.data as Session).values().forEach { (key, value) -> session.set(key, value) }
                }
            }
        }
    }
}
