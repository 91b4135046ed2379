package o

import o.UserInfoDeserializer as ObjectMapperHolder
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each upstream value on as T, converted through the shared Jackson mapper.
 */
class TypedFlowCollector<T> (
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<Any?> {

    // Converts each upstream value to the referenced type before passing it on.
    override suspend fun emit(value: Any?) {
        // If the value can't be converted, the exception leaves emit and ends the collection.
        collector.emit(
            ObjectMapperHolder.mapper.convertValue(value, reference)
        )
    }
}
