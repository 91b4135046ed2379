package com.prirero.android.ui.livestream.model

/**
 * An interaction update pushed for a live stream, carrying its reactions.
 */
data class Interaction(
    val reactions: Reactions? = null,
)
