package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.UserInfoDeserializer

// Parses each JSON string with the shared object mapper before passing it on.
internal class ConversationNavDecodingCollector(

	private val collector: FlowCollector<List<Map<String, Any?>>>,
	private val reference: TypeReference<List<Map<String, Any?>>>

) : FlowCollector<String> {

	override suspend fun emit(value: String) {
		// A malformed string makes readValue throw, which ends the whole collection instead of
		// skipping that value.
		collector.emit(UserInfoDeserializer.mapper().readValue(value, reference))
	}

}
