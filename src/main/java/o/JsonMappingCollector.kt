/*
 * Deserializes every incoming JSON string into a list of string-keyed maps using
 * UserInfoDeserializer's mapper and the supplied type reference, then forwards that list to the
 * wrapped collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonMappingCollector<T>(
    private val collector: FlowCollector<List<Map<String, Any?>>>,
    private val typeRef: TypeReference<List<Map<String, Any?>>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val result = UserInfoDeserializer.mapper().readValue(value, typeRef)
        collector.emit(result)
    }
}
