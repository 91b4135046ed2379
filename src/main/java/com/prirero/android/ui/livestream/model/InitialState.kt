package com.prirero.android.ui.livestream.model

/**
 * The state of a live stream's interactions as the server hands it when the screen opens: its
 * questions (by time and by upvotes) and its current poll.
 */
data class InitialState(
    val questions: List<Question>? = null,
    val questionsSortedByUpvotes: List<Question>? = null,
    val poll: Poll? = null,
)
