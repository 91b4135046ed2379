/*
 * Unwraps each upstream response into its JSON text and forwards that string, dropping null
 * responses and null bodies without error.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import storage.ApiResponse as toJsonArray

internal class JsonPayloadCollector<T>(private val collector: FlowCollector<String>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val newValue = (value as toJsonArray?)?.responseJson
        if (newValue != null) {
            collector.emit(newValue)
        }
    }
}
