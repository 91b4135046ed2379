/*
 * Produces a cold flow of T for a POST endpoint. Each collection resends the request and then
 * reads results from the deserializer's cache. On a successful cached request it keeps observing
 * stored responses keyed by endpoint, body hash and event id. It drops repeats, strips bodies with
 * BodyOnlyCollector and decodes them with ReloadJsonDecodingCollector. Otherwise it decodes at
 * most one stored response.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import o.UserInfoDeserializer

internal class ReloadLoader<T : Any>(
    private val deserializer: UserInfoDeserializer,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any?>,
    private val typeRef: TypeReference<T>,
    private val additionalHeaders: Map<String, Any?>,
    private val cache: Boolean,
) {
    fun reload(): Flow<T> = flow {
        // A thrown request is turned into null, which sends control to the single cache lookup
        // rather than failing the flow.
        val response = runCatching {
            deserializer.request(
                "POST",
                endpoint,
                bodyWithRequiredParams,
                additionalHeaders,
                cache,
            )
        }.getOrNull()

        // With caching on and a successful request, keep streaming the cached response as it changes.
        if (cache && response != null) {
            // Equal body maps give equal hashes regardless of entry order, keeping the cache key
            // stable.
            val paramsHash = bodyWithRequiredParams.hashCode()
            val eidPid = if (deserializer.appEIDPID().isNotEmpty()) {
                deserializer.event.appEIDPID
            } else {
                ""
            }

            // Consecutive equal stored responses are filtered out, so repeated identical updates
            // are not decoded twice.
            val observedResponses = deserializer.cachedResponses(
                endpoint,
                paramsHash,
                eidPid,
            ).distinctUntilChanged()
            val cachedResponses = flow<String> {
                observedResponses.collect(BodyOnlyCollector(this))
            }

            // Decoding runs on deserializer.dispatcher, while values reach the caller in its own
            // context.
            emitAll(
                flow<T> {
                    cachedResponses.collect(ReloadJsonDecodingCollector(this, typeRef))
                }
                    .flowOn(deserializer.dispatcher),
            )
            // Prevents the one-shot lookup from also running once the observed stream completes.
            return@flow
        }

        // Same key rule as above: the event's appEIDPID when appEIDPID() is non-empty, else an
        // empty string.
        val eidPid = if (deserializer.appEIDPID().isNotEmpty()) deserializer.event.appEIDPID else ""

        // If nothing is stored for this key, the flow completes empty.
        val cached = deserializer.cachedResponse(
            endpoint,
            bodyWithRequiredParams.hashCode(),
            eidPid,
        ) ?: return@flow

        // Emits exactly one decoded value; malformed JSON throws to the collector.
        emit(
            UserInfoDeserializer.jsonMapper.readValue(
                cached.responseJson,
                typeRef,
            ),
        )
    }
}
