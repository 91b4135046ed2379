package com.prirero.android.models.block

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import java.io.Serializable

/**
 * The data a block brings embedded in its block info: its content (C), its actions (A) and its own theme, the last
 * layer of the block's theme directives (BlockCreator.blockDirectives). Each kind of block may have a subclass.
 */
open class BlockData<C, A> : Serializable {
    var content: C? = null
    open val actions: A? = null
    var blockTheme: JsonNode = MissingNode.getInstance()
}
