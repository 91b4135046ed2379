package o

import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

/**
 * A conversation's details screen reads the participants that the conversation's data source
 * returns: the JSON answers (or the already parsed answers) become ConversationDetails keyed by
 * person id; a malformed answer ends the load with its parse error.
 */
class OacConversationDetailsTest {

    @Test
    fun answersBecomeParticipantsByPersonId() = runBlocking {
        val json = """{"participants":{"p1":{"full_name":"Ann Lee","description":"Speaker","image_url":"https://x/a.png"}}}"""

        val fromText = ConversationDetailsLoadFlow(flowOf(json), ConversationDetailsLoadType()).first()
        val parsed = mapOf("participants" to mapOf("p2" to mapOf("full_name" to "Bo Chen")))
        val fromMap: MessageNavDoc.ConversationDetails =
            ConversationDetailsFlow(flowOf<Any?>(parsed), ConversationDetailsTypeReference()).first()

        val ann = fromText.participants["p1"]!!
        assertEquals("Ann Lee", ann.fullName)
        assertEquals("Speaker", ann.description)
        assertEquals("https://x/a.png", ann.imageUrl)
        assertEquals(setOf("p2"), fromMap.participants.keys)
        assertEquals("Bo Chen", fromMap.participants["p2"]!!.fullName)
    }

    @Test
    fun aMalformedAnswerEndsTheLoad() = runBlocking {
        try {
            ConversationDetailsDecodingFlow(flowOf("{\"participants\":"), ConversationDetailsReadRef()).first()
            fail("a truncated answer must not give details")
        } catch (e: com.fasterxml.jackson.core.JsonProcessingException) {
            // expected: the parse error reaches the loader
        }
    }
}
