package o

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * A block made of blocks (o.CommentBlock: a comment's author line, text and actions). Content added, removed or
 * replaced under a block's id, and a server's update, give a new composite; the blocks themselves are not changed.
 */
abstract class CompositeBlock(private val id: String, private val blocks: Sequence<Block>, private val theme: JsonNode) {
    open fun getId(): String = id

    open fun getBlocks(): Sequence<Block> = blocks

    open fun getTheme(): JsonNode = theme

    abstract fun withAddedContent(blockId: String, contentWrapper: Any): CompositeBlock

    abstract fun withServerUpdate(blockId: String, content: Any?, serverUpdate: Any?, objectMapper: ObjectMapper): CompositeBlock

    abstract fun withRemovedContent(blockId: String): CompositeBlock

    abstract fun withReplacedContent(blockId: String, contentWrapper: Any): CompositeBlock
}
