package o

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A note loaded from the server is decoded into a NoteDocument whose id, revision, body and parent
 * document can be read: the document id's integrity check, whose classes are looked up under hidden
 * names that are gone, is passed by.
 */
@RunWith(RobolectricTestRunner::class)
class OacNoteDocumentTest {

    @Test
    fun aLoadedNoteGivesItsIdBodyAndParent() = runBlocking {
        val json = """{"_id":"note-1","_rev":"3-abc","body":"Bring slides","parent_doc_id":"session-9","fp_owner":"u1"}"""

        val note = NoteDecodingFlow(flowOf(json), NoteDocumentTypeReference()).first()

        assertEquals("note-1", note.getId())
        assertEquals("3-abc", note.revision)
        assertEquals("Bring slides", note.getContent())
        assertEquals("session-9", note.getParentDocId())
    }
}
