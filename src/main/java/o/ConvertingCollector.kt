/*
 * Adapts an untyped collector to a typed one. Each emitted value goes through Jackson convertValue
 * with the given type reference, and the converted result is forwarded, so a value that cannot be
 * converted throws from emit.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class ConvertingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collector.emit(ObjectMapperFactory.getObjectMapper().
            convertValue(value, reference))
    }
}
