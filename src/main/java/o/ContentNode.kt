package o

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode

/**
 * A node of content: its id, its child nodes and its JSON (a missing node when it has none).
 * o.RumAttributes carries a node of its own, o.RumErrorSource none.
 */
abstract class ContentNode(
    private val nodeId: String,
    val children: Sequence<ContentNode>,
    private val node: JsonNode? = null,
    @Suppress("UNUSED_PARAMETER") flags: Byte = 0
) {
    open fun identifier(): String = nodeId

    open fun jsonNode(): JsonNode = node ?: MissingNode.getInstance()
}
