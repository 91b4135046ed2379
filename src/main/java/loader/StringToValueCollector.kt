/*
 * Collector adapter that takes JSON strings from upstream, decodes each with the type reference
 * and forwards the result downstream.
 */
package loader

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.UserInfoDeserializer

internal class StringToValueCollector<T>(
    private val collector: FlowCollector<Any?>,
    private val reference: TypeReference<*>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not a String, including null, fails this cast with an exception.
        val networkResponse = value as String
        val result = UserInfoDeserializer.objectMapper().readValue(networkResponse, reference)
        collector.emit(result)
    }
}
