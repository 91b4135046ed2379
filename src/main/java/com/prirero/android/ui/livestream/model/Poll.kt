package com.prirero.android.ui.livestream.model

/**
 * A poll of a live stream: its question text, its answers and its current execution.
 */
data class Poll(
    val id: String? = null,
    val type: Type? = null,
    val text: String? = null,
    val answers: List<PollAnswer>? = null,
    val pollExecution: PollExecution? = null,
)
