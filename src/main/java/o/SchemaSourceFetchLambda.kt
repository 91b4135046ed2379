package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

/**
 * A lambda class that sends a POST request through [UserInfoDeserializer] and then emits the
 * stored response for the url. When [cacheEnabled] is set and the request returned a result,
 * the stored response is observed and every distinct update is parsed as a map; otherwise the
 * stored response, if there is one, is parsed once with [typeRef].
 */
internal class SchemaSourceFetchLambda(private val cacheEnabled: Boolean, private val deserializer: UserInfoDeserializer, private val url: String, private val readParams: Map<String, Any>, private val typeRef: TypeReference<*>, private val writeParams: Map<String, Any>) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // runCatching turns any failure of the request but cancellation into null, which sends
        // control to the one-shot read below. cacheEnabled is also passed on as ignoreCache.
        deserializer.runCatching { request("POST", url, body = readParams, headers = writeParams, cache = cacheEnabled) }
            .onFailure { if (it is CancellationException) throw it }.getOrNull().let { schema ->
            if (!cacheEnabled || schema == null) {
                // event is a lateinit property; an empty id is used until it is set
                val event = try {
                    deserializer.event.appEIDPID
                } catch (e: UninitializedPropertyAccessException) {
                    ""
                }
                // With no stored response, invoke returns without emitting anything.
                val cached = deserializer.cachedResponse(url, readParams.hashCode(), event) ?: return
                val parsed: Any = UserInfoDeserializer.objectMapper().readValue<Any>(cached.responseJson, typeRef as TypeReference<Any>)
                collector.emit(parsed)
            } else {
                val event = try {
                    deserializer.event.appEIDPID
                } catch (e: UninitializedPropertyAccessException) {
                    ""
                }

                // The same readParams hash as the one-shot path, so both address the same stored
                // entry for equal parameter maps.
                val key = readParams.hashCode()
                val mapTypeRef = object : TypeReference<Map<String, Any>>() {}
                deserializer.run {
                    // Identical consecutive entries are dropped before parsing. Each update is
                    // parsed as a Map, not with typeRef, and parsing runs on dispatcher via
                    // flowOn.
                    cachedResponses(url, key, event)
                        .distinctUntilChanged()
                        .let { source ->
                            TypeMappingFlow<Any?>(
                                ResponseStringFlow(source),
                                mapTypeRef)
                        }
                        .flowOn(dispatcher)
                        .run {
                            // Suspends for as long as the store keeps emitting; invoke returns
                            // only when that flow completes.
                            collector.emitAll(this)
                        }
                }
            }
        }
    }

}
