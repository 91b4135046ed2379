package shared

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import o.CurrentEventProvider
import o.DatadogUserInfoProvider
import o.UserInfoDeserializer

/**
 * The agenda's reach to the event server, through the app's client ([UserInfoDeserializer]): the open event, the
 * request parameters as the node's calls take them, and a POST whose JSON answer comes back as a [NetworkResult].
 */
class EventRepository(private val client: UserInfoDeserializer) {

    /** The open event, or null while none is open. */
    val event: PrireRoEvent?
        get() = CurrentEventProvider.getInstance().currentEvent

    fun toRequestParams(params: Map<String, Any>): Map<String, Any> = client.sanitize(params)

    /** Posts [params] to [url]; the parsed answer, or the failure. */
    suspend fun getResult(url: String, params: Map<String, Any>, headers: Map<String, String>): NetworkResult<Any?> =
        try {
            NetworkResult.Success(UserInfoDeserializer.mapper.readValue(client.request("POST", url, params, headers), Any::class.java))
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
}

/** Hands out the event repository on the app's client. */
object RepositoryProvider {
    @JvmStatic
    fun getRepository(): EventRepository = EventRepository(DatadogUserInfoProvider.eventRepository())
}
