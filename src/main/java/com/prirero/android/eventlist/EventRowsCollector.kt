/*
 * Maps each emitted list of stored events to row infos through EventListAdapter.fromEvent, keeping
 * order and size, and emits the mapped list downstream. An empty list emits an empty list.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo

import kotlinx.coroutines.flow.FlowCollector

import o.EventListAdapter

internal class EventRowsCollector(
    private val collector: FlowCollector<List<EventRowInfo>>
): FlowCollector<List<PrireRoEvent>> {

    override suspend fun emit(value: List<PrireRoEvent>) {
        value.let {
            it.map { event -> EventListAdapter.fromEvent(event) }
        }.let {
            collector.emit(it)
        }
    }

}
