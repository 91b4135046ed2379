/*
 * Parses each upstream JSON string into a string-keyed map with the shared mapper and the given
 * type token, then forwards it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal class MapValueCollector<T>(private val collector: FlowCollector<Map<String, Any>>,
                                   private val type: TypeReference<Map<String, Any>>):
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-String value fails this cast, and malformed JSON throws from readValue.
        val mapValue = (value as String).let {
            val mapper = UserInfoDeserializer.mapper()
            mapper.readValue<Map<String, Any>>(it, type)
        }

        collector.emit(mapValue)
    }
}
