/*
 * Turns each incoming payload into its `responseJson` text and passes only non-null texts
 * downstream.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import storage.ApiResponse as JsonPayload

internal class RumFeatureLoadDefault8Collector1<T> constructor(
    private val collector: FlowCollector<@ParameterName(name = "value") String?>
) :
    FlowCollector<@ParameterName(name = "value") T?> {

    override suspend fun emit(t: T?) {
        // A null payload or a null JSON field yields null, and nothing is emitted for it.
        val s: String? = (t as JsonPayload?)?.responseJson
        if (s != null) {
            collector.emit(s)
        }
    }
}
