package com.prirero.android.ui.livestream.model

/**
 * A participant watching a live stream: [participant] is their name, [subtitle] the line under it.
 */
data class Participant(
    val pid: String? = null,
    val participant: String? = null,
    val subtitle: String? = null,
)
