/*
 * Passes on only the SESSIONS_UPDATE entry of each ContentUUIDs updates map; a value without that
 * key, or with it mapped to null, emits nothing.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.contentupdates.ContentUUIDs
import kotlinx.coroutines.flow.FlowCollector

class MapNotNullFlowCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<ContentUUIDs> {
    override suspend fun emit(value: ContentUUIDs) {
        val sessionsUpdate = value.updates["SESSIONS_UPDATE"]
        if (sessionsUpdate != null) {
            collector.emit(sessionsUpdate)
        }
    }
}
