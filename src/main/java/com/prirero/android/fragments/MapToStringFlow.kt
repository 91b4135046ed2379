/*
 * Presents a flow of stored responses as a flow of their JSON bodies, mapped on each collect.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapToStringFlow(private val upstream: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(MapToStringCollector(collector))
    }
}
