/*
 * Presents an untyped flow as a NoteParentInfo flow, converting items lazily during collection.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteParentInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TypedNoteParentFlow(
        private val flow: Flow<Any?>,
        private val reference: TypeReference<NoteParentInfo>): Flow<NoteParentInfo>
{
    /**
     * Each collection re-collects the source, passing every item to a ConvertingCollector with the
     * type reference.
     */
    override suspend fun collect(collector: FlowCollector<NoteParentInfo>) {
        flow.collect(ConvertingCollector(collector, reference))
    }
}
