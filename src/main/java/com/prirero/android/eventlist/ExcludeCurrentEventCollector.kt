/*
 * Looks up the current event in a database transaction on every emission, so switching events
 * takes effect with the next list.
 */
package com.prirero.android.eventlist

import com.prirero.android.eventlist.data.EventRowInfo

import kotlinx.coroutines.flow.FlowCollector

import common.FetchEventBlock
import o.EventMapper
import androidx.room.withTransaction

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
            val current = deserializer.database.withTransaction(
                FetchEventBlock(deserializer = deserializer)
            )?.appEIDPID
            if (it.isNotEmpty()) {
                EventMapper(
                    it.filter { row -> (row.event?.appEIDPID ?: "") != current },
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
