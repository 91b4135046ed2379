/*
 * Parses each incoming value as a JSON string into a map before passing it downstream. Values that
 * are not strings fail the cast and abort collection.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

class MappedFlowCollector<T>(private val collector: FlowCollector<Map<String, Any>>, private val reference: TypeReference<Map<String, Any>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(UserInfoDeserializer.mapper.readValue(value as String, reference))
    }
}
