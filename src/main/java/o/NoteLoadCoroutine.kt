/*
 * Loads a NoteDocument for one path by first sending a POST request. When refreshing and the
 * request returned a response, it streams each distinct cached response as a decoded document.
 * Otherwise it emits the single cached response once, if one exists. Both branches look up the
 * cache by the path, the header map's hash and the event's appEIDPID, falling back to an empty
 * string.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class NoteLoadCoroutine(
    private val refresh: Boolean,
    private val deserializer: UserInfoDeserializer,
    private val path: String,
    private val headers: Map<String, String>,
    private val typeRef: TypeReference<NoteDocument>,
    private val params: Map<String, String>,
) {
    suspend fun invokeSuspend(dispatcher: FlowCollector<Any?>) {
        // A failed request becomes null; it then only selects the one-shot cache read below.
        val response = runCatching {
            deserializer.request("POST", path, headers, params, refresh)
        }.getOrNull()

        // After a successful request, keep observing the cached response instead of reading it once
        if (refresh && response != null) {
            val auid = deserializer.event?.appEIDPID ?: ""
            // Same key parts as the one-shot lookup below, so both branches read the same cache
            // entry.
            val hash = headers.hashCode()
            val typeRefValue = NoteDocumentTypeRefLoad()
            val stringFlow = StringExtractFlow(
                deserializer.cachedResponses(path, hash, auid)
                    .distinctUntilChanged()
            ).let { NoteJsonFlow(it, typeRefValue) }

            // Decoding runs on the deserializer's dispatcher, and this call stays suspended for as
            // long as the cache flow keeps emitting.
            return dispatcher.emitAll(
                stringFlow
                    .flowOn(deserializer.dispatcher)
            )
        }

        val auid = deserializer.event?.appEIDPID ?: ""
        val resource = deserializer.cachedResponse(path, headers.hashCode(), auid)
        // Without a cached entry, nothing is emitted.
        if (resource == null) return

        val doc = UserInfoDeserializer
            .objectMapper()
            .readValue(resource.responseJson, typeRef)
        dispatcher.emit(doc)
    }
}
