package o

import kotlinx.coroutines.flow.FlowCollector

internal class RumFeatureLoadDefault8Collector1<T> constructor(
    private val collector: FlowCollector<@ParameterName(name = "value") String?>
) :
    FlowCollector<@ParameterName(name = "value") T?> {

    override suspend fun emit(t: T?) {
        val s: String? = (t as JsonPayload?)?.json
        if (s != null) {
            collector.emit(s)
        }
    }
}
