package blocks

import app.InlineBlock
import app.JsonValue2
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import calsaro.UIPlugin

/*
 * The view models of a blocks list's blocks, as the block mapper (BlockMapper's mapBlock) builds them from the
 * blocks the server sends: each keeps the block's id and theme beside what it shows.
 */

/**
 * A block as the list shows it. A block whose [feedElements] are feed items (a comment, a topic) takes the changes that
 * app scripts send to the elements it holds; the other blocks keep as they are.
 */
abstract class BlockViewModel {
    open fun blockId(): String? = null

    protected open val feedElements: Sequence<JsonValue2>? get() = null

    protected open val authorInUserRoles: Boolean get() = false

    protected open fun withElements(elements: Sequence<JsonValue2>): BlockViewModel = this

    /** The inline blocks (answers) among the block's elements. */
    fun inlineBlocks(): List<InlineBlock> = feedElements.orEmpty().filterIsInstance<InlineBlock>().toList()

    /** This block with the inline block [info] added, in place of the element [id] when it holds one. */
    fun replaceBlock(id: String?, info: BlockInfo<*, *>): BlockViewModel {
        val current = feedElements ?: return this
        val added = (info as? InlineBlockInfo)?.let { mapInlineBlock(it, authorInUserRoles, it.authorId) } ?: return this
        return withElements(current.filterNot { it.identifier() == id } + added)
    }

    /** This block once the inline block [id] has taken [info]. */
    fun replaceInlineBlock(id: String, info: BlockInfo<*, *>): BlockViewModel = updateElement(id, info)

    /** This block without the element [id]. */
    fun removeInlineBlock(id: String): BlockViewModel =
        feedElements?.let { current -> withElements(current.mapNotNull { it.updateChild(id) }) } ?: this

    /** This block once the element [id] has taken the updated [content]. */
    fun applyUpdates(id: String, content: Map<*, *>?, actions: Map<*, *>?, mapper: ObjectMapper): BlockViewModel =
        content?.let { updateElement(id, it) } ?: this

    /** This block once the element [id] has taken what its script answered. */
    fun withScriptResult(id: String, result: Any): BlockViewModel = updateElement(id, result)

    private fun updateElement(id: String, json: Any): BlockViewModel =
        feedElements?.let { current -> withElements(current.map { if (it.contains(id)) it.update(json, id) else it }) } ?: this
}

/** A feed comment: its items (author, text, inline answers, footers) and the script its tap runs. */
data class CommentBlockViewModel(
    val id: String?,
    val items: Sequence<JsonValue2>,
    val blockTheme: JsonNode,
    val blockAction: AppScriptInfo?,
    override val authorInUserRoles: Boolean,
    val authorId: String?
) : BlockViewModel() {
    override fun blockId(): String? = id
    override val feedElements: Sequence<JsonValue2> get() = items
    override fun withElements(elements: Sequence<JsonValue2>): BlockViewModel = copy(items = elements)
}

/** A feed topic: its items and the script its tap runs. */
data class TopicBlockViewModel(
    val id: String?,
    val items: Sequence<JsonValue2>,
    val blockTheme: JsonNode,
    val blockAction: AppScriptInfo?,
    override val authorInUserRoles: Boolean
) : BlockViewModel() {
    override fun blockId(): String? = id
    override val feedElements: Sequence<JsonValue2> get() = items
    override fun withElements(elements: Sequence<JsonValue2>): BlockViewModel = copy(items = elements)
}

/** An image with a text over it. */
data class ImageBlockViewModel(
    val id: String?,
    val blockTheme: JsonNode,
    val imageUrl: String,
    val imageContentDescription: String?,
    val overlaidText: String,
    val actions: MultipleActionBlockData<*>.Actions?
) : BlockViewModel() {
    override fun blockId(): String? = id
}

data class SeparatorBlockViewModel(val id: String?, val blockTheme: JsonNode) : BlockViewModel() {
    override fun blockId(): String? = id
}

/** An empty list's state: an image and a button. */
data class EmptyStateBlockViewModel(
    val id: String?,
    val blockTheme: JsonNode,
    val imageUrl: String,
    val buttonText: String,
    val action: AppScriptInfo?
) : BlockViewModel() {
    override fun blockId(): String? = id
}

data class ListHeaderBlockViewModel(
    val id: String?,
    val blockTheme: JsonNode,
    val title: String,
    val subtitle: String?,
    val action: AppScriptInfo?
) : BlockViewModel() {
    override fun blockId(): String? = id
}

data class ListRowBlockViewModel(val id: String?, val blockTheme: JsonNode) : BlockViewModel() {
    override fun blockId(): String? = id
}

data class TextBlockViewModel(
    val id: String?,
    val blockTheme: JsonNode,
    val bodyText: String?,
    val subtitleText: String?,
    val titleImageUri: String?,
    val leftImageUri: String?,
    val rightImageUri: String?,
    val actions: MultipleActionBlockData<*>.Actions?
) : BlockViewModel() {
    override fun blockId(): String? = id
}

/** A card: its elements' plugins, its theme and the script its tap runs. */
data class CardBlockViewModel(
    val id: String?,
    val elements: Sequence<UIPlugin>,
    val blockTheme: JsonNode,
    val action: AppScriptInfo?
) : BlockViewModel() {
    override fun blockId(): String? = id
}

/** A block the list does not show. */
class UnsupportedBlockViewModel : BlockViewModel()
