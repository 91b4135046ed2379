/*
 * Reads one cached response for a fixed key and the current event's ids, decodes its JSON into a
 * list of maps, and emits that or null.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import o.UserInfoDeserializer

class ConversationNavLoader(

	private val deserializer: UserInfoDeserializer,
	private val key: String

) {

	// Emits the first decoded value of the query, or null when the query yields nothing.
	suspend operator fun invoke(collector: FlowCollector<List<Map<String, Any?>>?>, value: Any?) {
		// Without a current event or its ids, an empty id string is queried.
		val ids = deserializer.currentEvent?.appEIDPID ?: ""
		val reference = ConversationNavTypeReference()
		// Only the first emission is taken; if its responseJson is null, nothing remains and null
		// is emitted.
		val flow = deserializer.cachedResponses(key, 0, ids)
			.distinctUntilChanged()
			.take(1)
			.mapNotNull { it?.responseJson }
		val flow1 = ConversationNavDecodingFlow(ConversationNavStringFlow(flow), reference)
			.flowOn(deserializer.dispatcher)
		collector.emit(flow1.firstOrNull())
	}

}
