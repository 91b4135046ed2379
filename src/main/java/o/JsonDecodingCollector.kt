/*
 * Parses each emitted JSON string with Jackson readValue into the reference's type, using the
 * mapper from JsonSupport.mapper(). Malformed input throws from emit, which ends the collection.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import o.UserInfoDeserializer as JsonSupport
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        collector.emit(JsonSupport.mapper().
            readValue(value, reference))
    }
}
