/*
 * Adapts a flow of JSON strings into a flow of decoded lists of maps, parsing nothing until
 * collected.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConversationNavDecodingFlow(

	private val source: Flow<String>,
	private val reference: TypeReference<List<Map<String, Any?>>>

) : Flow<List<Map<String, Any?>>> {

	override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
		// Each upstream string is parsed by the wrapping collector before the downstream one sees
		// it.
		source.collect(ConversationNavDecodingCollector(collector, reference))
	}

}
