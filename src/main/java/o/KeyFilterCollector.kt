/*
 * Adapts a collector of FilterOptions to upstream values that are maps, passing on the entry for
 * one key.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

internal class KeyFilterCollector<T>(
    private val collector: FlowCollector<FilterOptions>,
    private val key: String,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a Map, or an entry that is not FilterOptions, throws; a missing or
        // null entry becomes empty options.
        val data = (value as Map<*, *>)[key] as FilterOptions? ?: FilterOptions(mapOf())

        collector.emit(data)
    }
}
