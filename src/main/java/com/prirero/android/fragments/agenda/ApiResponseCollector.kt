package com.prirero.android.fragments.agenda

import storage.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

class ApiResponseCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<ApiResponse?> {
    override suspend fun emit(value: ApiResponse?) {
        // A null response or one without JSON is dropped without emitting.
        value?.responseJson?.let { collector.emit(it) }
    }
}
