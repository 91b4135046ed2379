package com.prirero.android.models.block

import java.io.Serializable

/** The content of a block (a meeting, a feed post ...): each kind of block has its own subclass. */
open class BlockContent : Serializable
