/*
 * Loads a list of maps for a path and query by first sending a POST through the deserializer, then
 * reading stored responses keyed by path, the query's hash code and the event id. If caching is on
 * and the request returns non-null, it streams the stored responses and parses them on the
 * deserializer's dispatcher. Otherwise it emits at most one parsed stored record.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import o.UserInfoDeserializer

class ListNavLoader(
    private val useCache: Boolean,
    private val deserializer: UserInfoDeserializer,
    private val path: String,
    private val query: Map<String, Any?>,
    private val typeRef: TypeReference<List<Map<String, Any?>>>,
    private val headers: Map<String, Any?>
) {
    suspend fun FlowCollector<List<Map<String, Any?>>>.load() {
        val response = try {
            deserializer.request(
                "POST",
                path,
                query,
                headers,
                useCache
            )
        } catch (e: Throwable) {
            // Any request failure becomes null, which sends control to the single-record branch
            // instead of failing the flow.
            null
        }
        if (useCache && response != null) {
            // The event is set late; until then the stored responses are looked up with an empty id.
            val appEIDPID = try {
                deserializer.event.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }
            val arrayFlow = deserializer.cachedResponses(path, query.hashCode(), appEIDPID)
            // Consecutive equal responses are dropped, so an unchanged record is not parsed again.
            val mapped = ResponseStringFlow(arrayFlow.distinctUntilChanged())
            val parsed = JsonParsingFlow(mapped, object : TypeReference<List<Map<String, Any?>>>() {})
                .flowOn(deserializer.dispatcher)
            emitAll(parsed)
        } else {
            val appEIDPID = try {
                deserializer.event.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }
            // If no record is stored, load returns without emitting anything.
            val record = deserializer.cachedResponse(path, query.hashCode(), appEIDPID) ?: return
            val parsed = UserInfoDeserializer.objectMapper().readValue(record.responseJson, typeRef)
            emit(parsed)
        }
    }
}
