package o

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import storage.ApiResponse

/**
 * Cached server answers (rows of the responses table) are read back as JSON text and parsed into
 * maps: rows without JSON are skipped, a malformed answer ends the read with the parse error.
 */
class OdlCachedResponseDecodingTest {

    private class MapRef : TypeReference<Map<String, Any?>>()

    private fun row(json: String?) = ApiResponse("https://node/api/v1/x", "e1-p1", 7, json)

    @Test
    fun rowsWithoutJsonAreSkippedAndTheRestParsed() = runBlocking {
        val rows = flowOf(row("""{"title":"Keynote","count":2}"""), null, row(null), row("""{"title":"Lunch"}"""))

        val maps = DeserializingFlow(JsonStringFlow(rows), MapRef()).toList()

        assertEquals(listOf(mapOf("title" to "Keynote", "count" to 2), mapOf("title" to "Lunch")), maps)
    }

    @Test
    fun aMalformedAnswerEndsTheReadWithTheParseError() = runBlocking {
        val seen = mutableListOf<Map<String, Any?>>()
        try {
            DeserializingFlow(JsonStringFlow(flowOf(row("""{"ok":true}"""), row("{not json"), row("""{"late":1}"""))), MapRef())
                .collect { seen.add(it) }
            fail("the malformed row must end the read")
        } catch (e: JsonProcessingException) {
            assertEquals(listOf(mapOf("ok" to true)), seen)
        }
    }
}
