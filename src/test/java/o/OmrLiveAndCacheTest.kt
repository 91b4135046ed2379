/*
 * Checks three small pieces without Android. ResponseStringFlow turns cached ApiResponse rows into
 * their JSON text, MappedFlow with a MapTypeReference parses that text into maps, and
 * WordCloudVotesComparator orders word-cloud entries.
 */
package o

import com.prirero.android.ui.livestream.model.WordCloudEntry
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import storage.ApiResponse

/**
 * Cached server answers read back as JSON text, and the live-stream word cloud's ordering.
 */
class OmrLiveAndCacheTest {

    @Test
    fun cachedResponsesGiveTheirJsonInOrderSkippingEmptyOnes() = runBlocking {
        // A null row and a row with null JSON sit between two filled rows. Only the two texts come
        // out, in the order they were emitted.
        val rows = flowOf(
            ApiResponse("/agenda", "e1p1", 7, "{\"a\":1}"),
            null,
            ApiResponse("/agenda", "e1p1", 7, null),
            ApiResponse("/agenda", "e1p1", 8, "[2]"),
        )
        assertEquals(listOf("{\"a\":1}", "[2]"), ResponseStringFlow(rows).toList())
    }

    @Test
    fun cachedJsonTextIsReadAsAMap() = runBlocking {
        val maps = MappedFlow(flowOf("{\"title\":\"Keynote\",\"seats\":40}"), MapTypeReference()).toList()
        assertEquals(listOf(mapOf("title" to "Keynote", "seats" to 40)), maps)
    }

    @Test
    fun wordCloudPutsTheMostVotedWordsFirst() {
        val words = listOf(WordCloudEntry("b", 2), WordCloudEntry("a", 5), WordCloudEntry("c", 0))
        // Votes of 5, 2 and 0 sort as a, b, c, which is descending by vote count.
        assertEquals(listOf("a", "b", "c"), words.sortedWith(WordCloudVotesComparator()).map { it.text })
    }
}
