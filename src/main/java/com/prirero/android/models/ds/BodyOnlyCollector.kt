/*
 * Forwards only the JSON body of each response to the wrapped collector, skipping null responses
 * and responses without a body.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import storage.ApiResponse as JsonResponse

internal class BodyOnlyCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<JsonResponse?> {
    override suspend fun emit(value: JsonResponse?) {
        val body = value?.responseJson ?: return
        collector.emit(body)
    }
}
