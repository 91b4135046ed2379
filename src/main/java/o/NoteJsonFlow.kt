/*
 * Wraps a flow of JSON strings so that collecting it yields NoteDocuments; each string passes
 * through a NoteJsonCollector as it arrives.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NoteJsonFlow(
    private val source: Flow<String>,
    private val typeRef: TypeReference<NoteDocument>
) : Flow<NoteDocument> {
    override suspend fun collect(collector: FlowCollector<NoteDocument>) {
        source.collect(NoteJsonCollector(collector, typeRef))
    }
}
