package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
 * Extract the JSON strings from a flow of records.
 */
@Suppress("unused")
class StringExtractFlow(
    private val flow: Flow<JsonRecord?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Null records or ones without JSON produce nothing downstream.
        flow.collect(StringExtractCollector(collector))
    }
}
