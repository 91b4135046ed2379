/*
 * Adapts an untyped collector to a typed one: each emitted value is converted to T with the shared
 * Jackson mapper and passed downstream.
 */
package com.prirero.android.modules.feed

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.utils.ObjectMapperFactory as JsonMapperHolder

class AppScriptFlowCollector<T>(
    private val unsafeFlow: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<Any?> { // Receives raw app script results and converts them to T

    override suspend fun emit(value: Any?) {
        val p = JsonMapperHolder.objectMapper()
        // A value that cannot be converted makes convertValue throw inside emit, so the failure
        // reaches the emitting flow.
        val data = p.convertValue(value, typeRef)
        unsafeFlow.emit(data)
    }

}
