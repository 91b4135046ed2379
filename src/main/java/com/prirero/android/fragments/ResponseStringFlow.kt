/*
 * Turns a flow of nullable responses into a flow of their JSON strings, skipping nulls through
 * ArrayStringCollector.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import storage.ApiResponse as JsonArrayResponse

class ResponseStringFlow(
    private val source: Flow<JsonArrayResponse?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ArrayStringCollector(collector))
    }
}
