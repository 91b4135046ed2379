/*
 * Parses each incoming JSON string with the shared object mapper and forwards the decoded value
 * downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/*
 * Decodes each JSON string and emits the result.
 */
class ConversationDetailsLoadCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A parse failure throws here, so nothing reaches the downstream collector.
        val result = ObjectMapperFactory.getObjectMapper().readValue(value, reference)
        collector.emit(result)
    }
}
