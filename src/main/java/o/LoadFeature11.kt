package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Performs a POST onto a url. When [wait] is set and the POST succeeded, the stored
 * responses for the request are followed and deserialized; otherwise the stored
 * response is read once and deserialized.
 */
internal suspend fun FlowCollector<Any?>.loadFeature11(
    wait: Boolean,
    compBase: UserInfoDeserializer,
    url: String,
    data: Map<String, Any?>,
    typeReference: TypeReference<*>,
    payload: Map<String, Any>
) {
    // Any Throwable from the POST other than cancellation becomes null, so a failed request falls through to reading the
    // stored response once instead of following updates.
    val response = try {
        compBase.request(
            method = "POST",
            url = url,
            body = data,
            headers = payload,
            cache = wait
        )
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        null
    }

    // Both branches look up stored responses by url, data.hashCode() and event id, so the two
    // lookups must keep building the same key.
    if (wait && response != null) {
        // follow the responses stored for this request
        emitAll(
            compBase
                .cachedResponses(
                    url,
                    data.hashCode(),
                    compBase.eventIdOrEmpty()
                )
                .distinctUntilChanged()
                .run { StringFlow(this) }
                .map { ObjectMapperFactory.objectMapper().readValue(it, typeReference) }
                .flowOn(compBase.dispatcher)
        )
    } else {
        // read the stored response once
        compBase
            .cachedResponse(
                url,
                data.hashCode(),
                compBase.eventIdOrEmpty()
            )
            ?.let {
                // Runs only when a stored response exists; otherwise the flow ends without
                // emitting anything.
                val parsed = UserInfoDeserializer.objectMapper().readValue(it.responseJson, typeReference)
                emit(parsed)
            }
    }
}

// the event is a late-initialized property; an empty id is used while it is unset
private fun UserInfoDeserializer.eventIdOrEmpty(): String =
    try {
        event.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }
