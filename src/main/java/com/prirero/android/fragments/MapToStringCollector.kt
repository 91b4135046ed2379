/*
 * Unwraps stored responses into their JSON text for a string collector.
 */
package com.prirero.android.fragments

import storage.ApiResponse as JsonResponse
import kotlinx.coroutines.flow.FlowCollector

class MapToStringCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T?> {
    /**
     * Null values or null bodies are dropped, not emitted.
     */
    override suspend fun emit(value: T?) {
        (value as JsonResponse?)?.responseJson?.let { json ->
            collector.emit(json)
        }
    }
}
