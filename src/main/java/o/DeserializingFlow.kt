/*
 * Turns a flow of strings into a flow of parsed maps, doing no work until collected.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow implementation that deserializes content types. Not for general use. */
internal class DeserializingFlow(
    private val source: Flow<String>,
    private val typeReference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>> {

    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        // Each collection subscribes to the source again, with a fresh parsing collector.
        source.collect(DeserializingCollector(collector, typeReference))
    }
}
