package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.CancellationException
import o.UserInfoDeserializer
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

internal suspend fun FlowCollector<Any>.loadBlocks(
        deserializer: UserInfoDeserializer,
        url: String,
        headers: Map<String, String>,
        body: Map<String, String>,
        offline: Boolean,
        reference: TypeReference<*>
) {
    // Any Throwable from the request but a cancellation becomes null, so the stored blocks are still
    // read.
    val response = try {
        deserializer.request("POST", url, headers, body, offline)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        null
    }
    // Observe the stored blocks only when asked to and the request succeeded; otherwise emit them once
    if (!offline || response == null) {
        // Returns without emitting when nothing is stored for this url, headers hash and event id.
        @Suppress("UNCHECKED_CAST")
        val result = UserInfoDeserializer.objectMapper.readValue((deserializer.cachedResponse(url,
                headers.hashCode(),
                deserializer.appEIDPIDOrEmpty()) ?: return).responseJson,
                reference) as Any
        emit(result)
    } else {
        // Consecutive equal rows are skipped and null rows or bodies are dropped; fetching and
        // parsing run on the deserializer's dispatcher.
        val result = BlockInfoFlow(
                deserializer.cachedResponses(
                        url,
                        headers.hashCode(),
                        deserializer.appEIDPIDOrEmpty())
                        .distinctUntilChanged()
                        .mapNotNull { it?.responseJson },
                BlockInfoListType())
                .flowOn(deserializer.dispatcher)
        emitAll(result)
    }
}

// prireRoEvent is lateinit; while it is not set the id is empty
private fun UserInfoDeserializer.appEIDPIDOrEmpty(): String =
        try {
            event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
