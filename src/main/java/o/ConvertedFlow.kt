package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector/flow pair that converts emitted strings with the supplied [TypeReference] before
 * forwarding to [FlowCollector].
 */
private class NoteDocumentCollector(
  private val read: FlowCollector<NoteDocument>,
  private val typeReference: TypeReference<NoteDocument>
) : FlowCollector<String?> {
  override suspend fun emit(value: String?) {
    // Null strings are skipped and never reach the mapper.
    if (value == null) return
    // Conversion runs once per emission; a value that fails to map throws out of collect.
    val converted = ObjectMapperFactory.getObjectMapper().readValue(value, typeReference)
    read.emit(converted)
  }
}

/**
 * Each collect wraps the collector in a fresh NoteDocumentCollector.
 */
internal class ConvertedFlow(
  private val flow: Flow<String>,
  private val typeReference: TypeReference<NoteDocument>
) : Flow<NoteDocument> {
  override suspend fun collect(collector: FlowCollector<NoteDocument>) {
    flow.collect(NoteDocumentCollector(collector, typeReference))
  }
}
