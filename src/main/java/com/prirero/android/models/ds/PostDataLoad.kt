package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import o.UserInfoDeserializer

internal class PostDataLoad<T : Any>(
    private val deserializer: UserInfoDeserializer,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any?>,
    private val typeRef: TypeReference<T>,
    private val additionalHeaders: Map<String, Any?>,
    private val cache: Boolean,
) {
    fun load(): Flow<T> = flow {
        // Any request failure becomes null, so the code falls back to a single read from the
        // cache.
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
            // Map.hashCode depends only on the entries, so equal bodies share a cache key whatever
            // their insertion order.
            val paramsHash = bodyWithRequiredParams.hashCode()
            val eidPid = if (deserializer.hasAppEidPid()) {
                deserializer.session().appEIDPID
            } else {
                ""
            }

            // Consecutive equal responses are dropped, so an unchanged entry is not decoded again.
            val cachedResponses = deserializer.storage.responseCache.observe(
                endpoint = endpoint,
                paramsHash = paramsHash,
                eidPid = eidPid,
            ).distinctUntilChanged()
            val cachedBody = flow<String> {
                cachedResponses.collect(BodyOnlyCollector(this))
            }

            // Decoding runs on deserializer.dispatcher(), while values reach the caller in its own
            // context.
            emitAll(
                flow<T> {
                    cachedBody.collect(JsonDecodingCollector(this, typeRef))
                }.flowOn(deserializer.dispatcher())
            )
            // Returning here keeps the single cached read below from also emitting.
            return@flow
        }

        val eidPid = if (deserializer.hasAppEidPid()) {
            deserializer.session().appEIDPID
        } else {
            ""
        }

        // With no cached entry, the flow completes without emitting anything.
        val cached = deserializer.storage.responseCache.fetch(
            endpoint = endpoint,
            paramsHash = bodyWithRequiredParams.hashCode(),
            eidPid = eidPid,
        ) ?: return@flow

        emit(
            UserInfoDeserializer.jsonMapper.readValue(
                cached.body,
                typeRef,
            ),
        )
    }
}
