/*
 * Presents a ContentUUIDs flow as a String flow; each collect call wraps the given collector in a
 * new MapNotNullFlowCollector and collects upstream through it.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.contentupdates.ContentUUIDs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapNotNullFlow(
    private val upstream: Flow<ContentUUIDs>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        val mapNotNullCollector = MapNotNullFlowCollector(collector)
        upstream.collect(mapNotNullCollector)
    }
}
