package com.prirero.android.ui.livestream.model

/**
 * One answer a poll offers.
 */
data class PollAnswer(
    val id: String = "",
    val text: String? = null,
)
