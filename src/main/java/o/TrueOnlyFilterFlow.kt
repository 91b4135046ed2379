/*
 * Exposes a Boolean flow whose collectors see only true values. Each collect call wraps the
 * downstream collector in TrueOnlyFilterCollector before collecting the source.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrueOnlyFilterFlow(private val flow: Flow<Boolean>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(TrueOnlyFilterCollector(collector))
    }
}
