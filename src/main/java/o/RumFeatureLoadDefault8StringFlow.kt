/*
 * Exposes a flow of API payloads as a flow of their JSON texts. `RumFeatureLoadDefault8Collector1`
 * drops payloads that have no text.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import storage.ApiResponse as JsonPayload

internal class RumFeatureLoadDefault8StringFlow constructor(
    private val flow: Flow<@ParameterName(name = "toString") JsonPayload?>
) :
    Flow<@ParameterName(name = "toString") String?> {

    override suspend fun collect(
        collector: FlowCollector<@ParameterName(name = "toString") String?>
    ) {
        flow.collect(RumFeatureLoadDefault8Collector1<Any?>(collector))
    }
}
