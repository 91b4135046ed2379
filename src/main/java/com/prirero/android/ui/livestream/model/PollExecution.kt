package com.prirero.android.ui.livestream.model

/**
 * One run of a poll: while voting is open the audience answers; [showResults] releases the results.
 */
data class PollExecution(
    val id: String? = null,
    val type: Type? = null,
    val showResults: Boolean? = null,
    val votingClosed: Boolean = false,
)
