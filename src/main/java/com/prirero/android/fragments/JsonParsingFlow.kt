/*
 * Wraps a string flow so that collecting it yields parsed lists of maps, parsing each source
 * string as it arrives.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonParsingFlow(
    private val source: Flow<String>,
    private val typeRef: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        // Nothing is parsed until this flow is collected, and each collection collects the source
        // again.
        source.collect(JsonParsingCollector(collector, typeRef))
    }
}
