package com.prirero.android.ui.livestream.model

/**
 * One answer a poll offers; [isCorrect] marks the right answer of a quiz poll.
 */
data class PollAnswer(
    val id: String = "",
    val text: String? = null,
    val isCorrect: Boolean = false,
)
