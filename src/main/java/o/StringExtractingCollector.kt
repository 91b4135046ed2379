package o

import kotlinx.coroutines.flow.FlowCollector
import storage.ApiResponse as ResponseWrapper

/** FlowCollector that forwards the [ResponseWrapper.body] of each value that has one. Not for general use. */
internal class StringExtractingCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<ResponseWrapper?> {
    override suspend fun emit(value: ResponseWrapper?) {
        // Null values and values without a body are dropped, never emitted.
        value?.responseJson?.let { body ->
            collector.emit(body)
        }
    }
}
