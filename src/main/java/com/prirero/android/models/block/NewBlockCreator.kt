package com.prirero.android.models.block

/** A block creator whose actions type is left open: the base of the card, meeting and feed block creators. */
abstract class NewBlockCreator<C, H : BlockCreator.BlockViewHolder> : BlockCreator<C, Any?, H>()
