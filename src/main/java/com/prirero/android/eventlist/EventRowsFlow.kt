/*
 * Cold flow: only when collected does it collect the event-list upstream through
 * EventRowsCollector, so each upstream list reaches the collector as rows.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EventRowsFlow(
    private val upstream: Flow<List<PrireRoEvent>>
): Flow<List<EventRowInfo>> {

    override suspend fun collect(collector: FlowCollector<List<EventRowInfo>>) {
        upstream.collect(
            EventRowsCollector(collector)
        )
    }
}
