/*
 * Wraps a flow of JSON strings so collectors get values parsed into T, one per string, in order.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeserializingFlow<T>(
    private val source: Flow<String>,
    private val typeRef: TypeReference<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Each collect builds its own parsing collector.
        source.collect(DeserializingCollector(collector, typeRef))
    }
}
