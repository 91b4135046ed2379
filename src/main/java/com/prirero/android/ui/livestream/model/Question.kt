package com.prirero.android.ui.livestream.model

/**
 * A question asked in a live stream's Q&A. [participant] is the asker's name, null when asked
 * anonymously; [sent] is in seconds since the epoch.
 */
data class Question(
    val id: String = "",
    val pid: String? = null,
    val participant: String? = null,
    val question: String? = null,
    val upvotes: Int = 0,
    val sent: Long = 0L,
)
