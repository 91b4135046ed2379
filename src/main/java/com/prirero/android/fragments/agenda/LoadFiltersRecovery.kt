package com.prirero.android.fragments.agenda

import o.UserInfoDeserializer as DataSourceLoader
import com.prirero.android.fragments.agenda.BodyStringFlow as LoadFiltersMapFlow
import com.prirero.android.fragments.agenda.DeserializingFlow as LoadFiltersParseFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

/**
 * Answers a failed filter load with whatever is cached for the endpoint.
 */
suspend fun DataSourceLoader.recoverLoadFilters(
    endpoint: String,
    collector: FlowCollector<List<FilterCategory>?>,
    throwable: Throwable
) {
    // The event id is empty while the event has not been set yet
    val lastResourceCachedAt = try {
        // Reading it before the event is assigned throws, and the empty string is used instead.
        event.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }

    // Type of the cached filter list
    val typeRef = LoadFiltersTypeReference()

    // Cached document for the endpoint, repeated values dropped
    val flowFromSingle =
        cachedResponses(endpoint, 0, lastResourceCachedAt).distinctUntilChanged()

    // Parse the cached strings into filter categories on the loader's context
    val mappedFlow = LoadFiltersMapFlow(flowFromSingle).let { flow ->
        LoadFiltersParseFlow(flow, typeRef).flowOn(dispatcher)
    }
    // Only the first parsed value is taken, and collection stops there. It is null if the cached
    // flow completes without emitting.
    val filters = mappedFlow.firstOrNull()

    // Emits null when nothing is cached, so the collector must accept null.
    collector.emit(filters)
}
