package com.prirero.android.ui.livestream.model

/**
 * A participant watching a live stream.
 */
data class Participant(
    val pid: String? = null,
    val name: String? = null,
)
