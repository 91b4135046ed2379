/*
 * Parses each incoming string as a list using the given type reference and emits the list.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

internal class RumFeatureLoadDefault8Collector2<T> constructor(
    private val collector: FlowCollector<@ParameterName(name = "value") List<Any?>?>,
    private val reference: TypeReference<*>) :
    FlowCollector<@ParameterName(name = "value") T?> {

    override suspend fun emit(t: T?) {
        // The cast requires a non-null string, so a null value throws here.
        val s = t as String
        val o4 = UserInfoDeserializer.mapper.readValue(s, reference) as List<Any?>
        collector.emit(o4)
    }
}
