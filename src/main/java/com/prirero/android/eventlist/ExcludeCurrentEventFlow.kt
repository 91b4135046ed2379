/*
 * Cold flow wrapper that collects the row-list upstream through ExcludeCurrentEventCollector and
 * emits one nullable EventMapper per upstream list, with the current event removed.
 */
package com.prirero.android.eventlist

import com.prirero.android.eventlist.data.EventRowInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import o.EventMapper

internal class ExcludeCurrentEventFlow(
    private val upstream: Flow<List<EventRowInfo>>,
    private val model: EventListViewModel
): Flow<EventMapper?> {

    override suspend fun collect(collector: FlowCollector<EventMapper?>) {
        upstream.collect(
            ExcludeCurrentEventCollector(collector, model)
        )
    }
}
