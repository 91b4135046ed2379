package o

import com.prirero.android.ui.livestream.model.WordCloudEntry
import org.junit.Assert.assertEquals
import org.junit.Test

/** The word-cloud poll lists its words most-voted first. */
class OszWordCloudOrderTest {
    @Test
    fun mostVotedWordsComeFirst() {
        val words = listOf(WordCloudEntry("calm", 1), WordCloudEntry("bold", 5), WordCloudEntry("fair", 3))
        assertEquals(listOf("bold", "fair", "calm"), words.sortedWith(WordCloudVotesComparator()).map { it.text })
    }
}
