/*
 * Exposes a flow of strings as a flow of lists. Each collected string is parsed by
 * `RumFeatureLoadDefault8Collector2` with the stored type reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RumFeatureLoadDefault8ListFlow
(private val flow: Flow<String>, private val reference: TypeReference<*>) :
    Flow<@ParameterName(name = "toObject") List<Any?>?> {

    override suspend fun collect(
        collector: FlowCollector<List<Any?>?>
    ) {
        flow.collect(RumFeatureLoadDefault8Collector2<String>(collector, reference))
    }
}
