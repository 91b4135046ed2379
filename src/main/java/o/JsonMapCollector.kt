/*
 * Adapts a map collector to accept string values: each value is cast to String, parsed by Jackson,
 * then forwarded. A non-String value throws ClassCastException.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

class JsonMapCollector<T>(private val collector: FlowCollector<Map<String, Any>>, private val reference: TypeReference<Map<String, Any>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(UserInfoDeserializer.mapper.readValue(value as String, reference))
    }
}
