/*
 * Converts each incoming value with the mapper held by UserInfoDeserializer into the referenced
 * type and forwards it; a value Jackson cannot convert throws from emit.
 */
package o

import o.UserInfoDeserializer as ObjectMapperHolder
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class TypedListCollector<T> (
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collector.emit(ObjectMapperHolder.mapper.convertValue(value, reference))
    }
}
