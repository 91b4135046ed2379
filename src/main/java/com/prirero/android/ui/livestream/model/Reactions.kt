package com.prirero.android.ui.livestream.model

/**
 * The audience reactions of a live stream.
 */
data class Reactions(
    val claps: Int = 0,
)
