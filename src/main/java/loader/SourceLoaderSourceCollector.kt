/*
 * Emits the loader's already loaded data source as one value, converted to the requested type.
 */
package loader

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal class SourceLoaderSourceCollector(private val loader: SourceLoader, private val reference: TypeReference<*>) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // convertValue maps the in-memory object directly, so no JSON string or request is
        // involved.
        collector.emit(ObjectMapperFactory.getObjectMapper().convertValue(loader.dataSource.source, reference))
    }
}
