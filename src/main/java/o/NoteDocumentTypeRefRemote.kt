/*
 * Captures NoteDocument as a generic type for Jackson's readValue calls.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class NoteDocumentTypeRefRemote : TypeReference<NoteDocument>()
