/*
 * Wraps a flow so that each upstream value is converted to the reference's type by a
 * ConvertingCollector before it reaches the downstream collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConvertingFlow(
    private val flow: Flow<*>,
    private val reference: TypeReference<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(ConvertingCollector(collector, reference))
    }
}
