package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/**
 * A lambda class that performs a straightforward, in-memory data conversion.
 * It takes the source object from a [SourceLoader] and converts it to the specified
 * [TypeReference], then emits the result.
 */
internal class ConvertSourceLambda(private val loader: SourceLoader, private val typeRef: TypeReference<*>) {
    operator suspend fun invoke(collector: FlowCollector<Any?>) {
        // Converts the object in memory without a JSON string. A null source emits null; an
        // unconvertible value throws IllegalArgumentException to the caller.
        ObjectMapperFactory.getObjectMapper().convertValue(loader.dataSource.source, typeRef).let {
            collector.emit(it)
        }
    }
}
