package com.prirero.android.ui.livestream.model

/**
 * A word of a word-cloud poll and the votes it got.
 */
data class WordCloudEntry(
    val text: String = "",
    val votes: Int = 0,
)
