/*
 * Decodes each upstream value, expected to be a JSON string, into a NoteDocument with the shared
 * object mapper, then forwards it downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector

class NoteDecodingCollector<T>(
    private val collector: FlowCollector<NoteDocument>,
    private val typeRef: TypeReference<NoteDocument>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a String fails this cast and ends collection.
        val json = value as String
        val doc = UserInfoDeserializer.objectMapper().readValue(json, typeRef)
        collector.emit(doc)
    }
}
