package com.prirero.android.ui.livestream.model

/**
 * An interaction update pushed for a live stream, carrying its reactions and, when viewers are shown,
 * how many watch and who.
 */
data class Interaction(
    val reactions: Reactions? = null,
    val count: Int? = null,
    val participants: List<Participant>? = null,
)
