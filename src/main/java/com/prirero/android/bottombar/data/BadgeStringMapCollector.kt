/*
 * Unwraps stored responses into their JSON text, skipping null responses and null JSON so only
 * strings go downstream.
 */
package com.prirero.android.bottombar.data

import kotlinx.coroutines.flow.FlowCollector
import storage.ApiResponse as JsonBody

internal class BadgeStringMapCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<JsonBody?> {
    override suspend fun emit(value: JsonBody?) {
        value?.responseJson?.let { collector.emit(it) }
    }
}
