/*
 * Cold flow that runs InvitationMappingCollector over each account list from upstream, so each
 * collection starts its own invitation fetches for each emitted list.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.db.dto.DBAccount

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import o.EventMapper

internal class InvitationMappingFlow(
    private val upstream: Flow<List<DBAccount>>,
    private val model: EventListViewModel
): Flow<EventMapper?> {

    override suspend fun collect(collector: FlowCollector<EventMapper?>) {
        upstream.collect(
            InvitationMappingCollector(collector, model)
        )
    }

}
