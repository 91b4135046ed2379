/*
 * Immutable snapshot of word-cloud settings, entries and color strings, compared by value.
 */
package o

import com.prirero.android.ui.livestream.model.WordCloudEntry

data class WordCloudState(
        val allowMultipleWords: Boolean,
        val maxChars: Int,
        val words: List<WordCloudEntry>,
        val colors: List<String>
)
