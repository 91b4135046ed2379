/*
 * Sends a POST through the client, then emits parsed cached responses for the same URL, parameter
 * hash and appEIDPID, either as a continuous stream or as one value.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import o.UserInfoDeserializer as ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

suspend fun FlowCollector<Any?>.`loadAndEmit$_11` (
     contacts: Boolean,
     getContactName: ApiClient,
     contactsUrl: String,
     allContacts: Map<*, *>,
     type: TypeReference<Any>,
     myQueries: Map<*, *>,
) {
    // Any thrown exception, or a non-String result failing the cast, becomes null.
    val json: String? = runCatching {
        getContactName.request(
            "POST",
            contactsUrl,
            allContacts,
            myQueries,
            contacts
        ) as String
    }.getOrNull()

    // the event is a lateinit property and may not be set yet
    val appEIDPID = try {
        getContactName.event.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }

    // Streaming needs both the flag and a successful request; otherwise, e.g. contacts false, one
    // cached read follows.
    if (contacts && json != null) {
        // keep emitting whenever the cached response changes
        emitAll(
            getContactName.cachedResponses(contactsUrl, allContacts.hashCode(), appEIDPID)
                .distinctUntilChanged()
                .mapNotNull { it?.responseJson }
                .map { ApiClient.objectMapper().readValue(it, type) }
                .flowOn(getContactName.dispatcher)
        )
        // emitAll returns only when the stream ends; returning skips the one-shot emit.
        return
    }

    // Uses the same cache key as the stream; with no entry nothing is emitted.
    val cached = getContactName.cachedResponse(
        contactsUrl,
        allContacts.hashCode(), appEIDPID
    ) ?: return

    val value1 =  ApiClient.objectMapper().readValue(cached.responseJson, type)

    emit(value1)
}
