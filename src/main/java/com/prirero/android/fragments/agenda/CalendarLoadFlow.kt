package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import o.UserInfoDeserializer as ApiClient

/**
 * Posts the request; a failed request is ignored. When caching and the request succeeded,
 * the cached response is observed, otherwise the last cached response is emitted once.
 * The event is lateinit: while it is not set, an empty event id is used.
 */
fun loadCalendar(
    cache: Boolean,
    deserializer: ApiClient,
    endpoint: String,
    bodyWithRequiredParams: Map<*, *>,
    typeRef: TypeReference<CalendarInfo>,
    additionalHeaders: Map<*, *>
): Flow<CalendarInfo> = flow {
    // Any request exception but cancellation becomes null, which sends loading to the one-shot cache read below.
    val response = runCatching { deserializer.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache) }
        .onFailure { if (it is CancellationException) throw it }.getOrNull()
    when {
        // The cache is keyed by endpoint, the body's hashCode and the event id. Consecutive equal
        // rows are skipped, and flowOn runs observing and parsing on the client's dispatcher.
        cache && response != null -> DeserializingFlow(
            BodyStringFlow(
                deserializer.cachedResponses(
                        endpoint,
                        bodyWithRequiredParams.hashCode(),
                        try { deserializer.event.appEIDPID } catch (e: UninitializedPropertyAccessException) { "" }
                    )
                    .distinctUntilChanged()
            ),
            CalendarInfoRef11a()
        )
            .flowOn(deserializer.dispatcher)
            .let { emitAll(it) }
        else -> deserializer.cachedResponse(
            endpoint,
            bodyWithRequiredParams.hashCode(),
            try { deserializer.event.appEIDPID } catch (e: UninitializedPropertyAccessException) { "" }
        )
            ?.let { cached ->
                val calendar: CalendarInfo = ApiClient.mapper().readValue(cached.responseJson, typeRef)
                // Emits at most once; with no cached row the flow completes empty.
                emit(calendar)
            }
    }
}
