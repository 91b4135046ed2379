/*
 * Adapts a flow of cached responses into a flow of their raw JSON, forwarding each responseJson to
 * the wrapped collector.
 */
package com.prirero.android.fragments.conversation

import storage.ApiResponse as CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class ConversationNavLoad8Collector<T>(private val collector: FlowCollector<Any?>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as CachedResponse?)?.responseJson?.let {
            // Values that are null or have a null responseJson are skipped; a non-ApiResponse
            // value throws ClassCastException at the cast.
            collector.emit(it)
        }
    }
}
