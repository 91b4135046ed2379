package o

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.models.AppScriptInfo

/**
 * A block of a card or feed item: its id, the app script its tap runs, its data items and theme.
 * Blocks without data or theme have an empty sequence and a missing node.
 */
abstract class Block private constructor(
    id: String,
    action: AppScriptInfo?,
    data: Sequence<DataItem>,
    theme: JsonNode
) {
    open val id: String = id

    open val action: AppScriptInfo? = action

    open val data: Sequence<DataItem> = data

    open val theme: JsonNode = theme

    constructor(id: String) : this(id, null, emptySequence(), MissingNode.getInstance())

    constructor(id: String, action: AppScriptInfo?) : this(id, action, emptySequence(), MissingNode.getInstance())

    constructor(id: String, data: Sequence<DataItem>, theme: JsonNode) : this(id, null, data, theme)

    open fun blockId(): String = id

    open fun scriptAction(): AppScriptInfo? = action

    /** The block with value, received from source, applied; a block that takes no values stays as it is. */
    open fun update(value: Any, source: String): Block = this

    /** Whether this block is the one with [blockId]. */
    open fun matches(blockId: String): Boolean = blockId() == blockId

    /** This block once the content with [blockId] is removed: none when it is this block. */
    open fun removeContent(blockId: String): Block? = if (matches(blockId)) null else this

    /** [update]'s call form: this block with [contentWrapper] from [blockId] applied. */
    fun replaceContent(contentWrapper: Any, blockId: String): Block = update(contentWrapper, blockId)
}
