package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

/**
 * Jackson type token for [NoteDocument].
 */
internal class ReadNoteDocumentTypeReference : TypeReference<NoteDocument>()
