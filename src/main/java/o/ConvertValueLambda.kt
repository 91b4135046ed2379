package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.flow.FlowCollector

/** Emits the loader's data source converted to the requested type. Not for general use. */
internal class ConvertValueLambda(val sourceLoader: SourceLoader, private val typeReference: TypeReference<Any>) {
    suspend operator fun FlowCollector<Any?>.invoke() {
        val mapper = ObjectMapperFactory.getObjectMapper()
        //Convert the deserialized data source to the desired type
        val convertedPush = mapper.convertValue(sourceLoader.dataSource.source, typeReference)
        emit(convertedPush)
    }
}
