package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on each entry's url; non-UrlEntry values throw ClassCastException.
 */
class StringExtractingCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null entries and entries without a url are skipped.
        (value as UrlEntry?)?.url?.let { collector.emit(it) }
    }
}
