package com.prirero.android.ui.livestream.model

/**
 * The kind of a live-stream poll: answers to pick, or free words for a word cloud.
 */
enum class Type {
    MULTIPLE_CHOICE,
    WORD_CLOUD
}
