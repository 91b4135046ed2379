package com.prirero.android.eventlist

import com.prirero.android.eventlist.data.EventRowInfo

import kotlinx.coroutines.flow.FlowCollector

import common.FetchEventBlock
import o.EventMapper
import o.performClickableSpanAction

/**
 * Drops the row of the current event; an empty list is emitted as null.
 */
internal class ExcludeCurrentEventCollector(
    private val collector: FlowCollector<EventMapper?>,
    private val model: EventListViewModel
): FlowCollector<List<EventRowInfo>> {

    override suspend fun emit(value: List<EventRowInfo>) {
        value.let {
            val deserializer = model.deserializer
            val current = performClickableSpanAction.read(
                deserializer.IconCompatParcelizer,
                FetchEventBlock(deserializer = deserializer)
            )?.getAppEIDPID()
            if (it.isNotEmpty()) {
                EventMapper(
                    it.filter { row -> (row.event?.getAppEIDPID() ?: "") != current },
                    emptyList()
                )
            } else {
                null
            }
        }.let {
            collector.emit(it)
        }
    }
}
