package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteParentInfo

import kotlinx.coroutines.flow.FlowCollector

/**
 * Each upstream value is converted to NoteParentInfo through Jackson; if a value cannot be mapped,
 * convertValue throws and collection stops.
 */
internal class ConvertingCollector<T>(
        private val collector: FlowCollector<NoteParentInfo>,
        private val reference: TypeReference<NoteParentInfo>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val note = ObjectMapperHolder.objectMapper().convertValue(value, reference)
        collector.emit(note)
    }
}
