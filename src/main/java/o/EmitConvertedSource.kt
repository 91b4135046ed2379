/*
 * Converts the loader's in-memory source object into a NoteDocument with Jackson and emits it to
 * the receiving collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<NoteDocument>.emitConvertedSource(
  loader: SourceLoader,
  typeReference: TypeReference<NoteDocument>
) {
  // convertValue maps an existing object, not JSON text.
  emit(
    ObjectMapperFactory.getObjectMapper().convertValue(loader.dataSource.source, typeReference)
  )
}
