/*
 * Turns a flow of nullable responses into a flow of their JSON strings.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import storage.ApiResponse as ResponseBody

class BodyStringFlow(private val source: Flow<ResponseBody?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect wraps the given collector and collects the source again.
        source.collect(BodyStringCollector(collector))
    }
}
