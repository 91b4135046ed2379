package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/*
 * Collect a JSON string into a flow of
 * decoded results. Effectively a MAP operation.
 */
class ConversationDetailsDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Malformed JSON makes readValue throw, ending collection; nothing is emitted for that
        // string.
        val result = ObjectMapperFactory.getObjectMapper().readValue(value, reference)
        collector.emit(result)
    }
}
