package o

import kotlinx.coroutines.flow.FlowCollector

/*
 * Emits the JSON string of each record, skipping missing ones.
 */
@Suppress("unused")
class StringExtractCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<JsonRecord?> {
    override suspend fun emit(value: JsonRecord?) {
        // A null record and a null json both skip the emit silently.
        value?.json?.let {
            collector.emit(it)
        }
    }
}
