package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each incoming string into T and passes it on; a malformed string makes readValue throw,
 * which ends emit.
 */
class JsonDecodingCollector<T> (private val collector: FlowCollector<T>, private val reference: TypeReference<T>) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        collector.emit(BlockRepository.objectMapper().readValue(value, reference))
    }
}
