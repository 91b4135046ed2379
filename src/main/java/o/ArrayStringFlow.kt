package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import storage.ApiResponse as ResponseWrapper

/** Flow implementation that extracts string content from [ResponseWrapper.body]. Not for general use. */
internal class ArrayStringFlow(private val source: Flow<ResponseWrapper?>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Every collection wraps the downstream collector and collects the source again.
        source.collect(StringExtractingCollector(collector))
    }
}
