package com.prirero.android.models.block

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonValue
import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.modules.feed.CommentBlockInfo
import com.prirero.android.modules.feed.ConfigBlockInfo
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.TopicBlockInfo
import com.prirero.android.modules.meeting.data.MeetingBlockInfo
import java.io.Serializable

/**
 * One block of a blocks-list screen as the server sends it: its id, its type and the page that
 * follows it. C is the type of the block's content, A the type of its actions; each kind of
 * block (card, list row, feed comment ...) is a subclass, read by its block type (another type reads as BlockInfo).
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "block_type", visible = true,
    defaultImpl = BlockInfo::class
)
@JsonSubTypes(
    JsonSubTypes.Type(value = CardBlockInfo::class, name = "card"),
    JsonSubTypes.Type(value = ConfigBlockInfo::class, name = "config"),
    JsonSubTypes.Type(value = ListRowBlockInfo::class, name = "list_row"),
    JsonSubTypes.Type(value = SliderBlockInfo::class, name = "slider"),
    JsonSubTypes.Type(value = ListBlockInfo::class, name = "list"),
    JsonSubTypes.Type(value = MeetingBlockInfo::class, name = "meeting"),
    JsonSubTypes.Type(value = InlineBlockInfo::class, name = "feed_inline"),
    JsonSubTypes.Type(value = TopicBlockInfo::class, name = "feed_topic"),
    JsonSubTypes.Type(value = CommentBlockInfo::class, name = "feed_comment"),
    JsonSubTypes.Type(value = ImageBlockInfo::class, name = "image"),
    JsonSubTypes.Type(value = EmptyStateBlockInfo::class, name = "empty_state"),
    JsonSubTypes.Type(value = TextBlockInfo::class, name = "text"),
    JsonSubTypes.Type(value = HintEditTextBlockInfo::class, name = "edit_text"),
    JsonSubTypes.Type(value = com.prirero.android.models.block.common.ListHeaderBlockInfo::class, name = "list_header"),
)
open class BlockInfo<C, A> : Serializable {
    var id: String? = null
    var blockType: BlockType? = null
    var nextPage: String? = null

    /** The person who wrote the block (a feed post or comment), when it has one. */
    var authorId: String? = null

    /** The block's own data source, whose answer fills its texts (BlockMapper renders them unless it says not to). */
    var dataSource: com.prirero.android.models.DataSource? = null

    /** What reloads the block: the "fp_types", "doc_ids" and "timers_and_in_app_notices" lists (ReloadTriggers). */
    var reloadOn: Map<String, Any>? = null

    /** The block's embedded data (a kind of block may narrow its type). */
    open val embeddedBlockData: BlockData<C, A>? = null

    /** How the block is laid out on a blocks nav (BlocksFragmentView): full width unless it says otherwise. */
    var uiInfo: UiInfo = UiInfo()

    /** A new creator that builds this block's view. */
    val newBlockCreator: BlockCreator<C, *, *>
        get() = BlockCreator.forBlockInfo(this)

    /**
     * A block's place on a blocks nav: full or half width (half-width blocks sit side by side on a tablet), its height
     * in single block heights, and whether the next block must go below it.
     */
    class UiInfo : Serializable {
        var width: Width = Width.FULL
        var height: Height = Height.SINGLE
        var isNextBlockBelowRequired: Boolean = false

        enum class Width(@get:JsonValue val value: String) { FULL("full"), HALF("half") }

        enum class Height(@get:JsonValue val heightMultiplier: Int) { SINGLE(1), DOUBLE(2) }
    }
}
