/*
 * Reads each upstream JSON string with UserInfoDeserializer's mapper and the given type reference,
 * then emits the resulting list of string-keyed maps downstream in arrival order.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonListCollector<T>(
    private val collector: FlowCollector<List<Map<String, Any?>>>,
    private val typeRef: TypeReference<List<Map<String, Any?>>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val result = UserInfoDeserializer.mapper().readValue(value, typeRef)
        collector.emit(result)
    }
}
