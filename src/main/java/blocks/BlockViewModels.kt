package blocks

import app.JsonValue2
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.MultipleActionBlockData
import calsaro.UIPlugin

/*
 * The view models of a blocks list's blocks, as the block mapper (BlockMapper's mapBlock) builds them from the
 * blocks the server sends: each keeps the block's id and theme beside what it shows.
 */

/** A block as the list shows it. */
abstract class BlockViewModel

/** A feed comment: its items (author, text, inline answers, footers) and the script its tap runs. */
data class CommentBlockViewModel(
    val id: String?,
    val items: Sequence<JsonValue2>,
    val blockTheme: JsonNode,
    val blockAction: AppScriptInfo?,
    val authorInUserRoles: Boolean,
    val authorId: String?
) : BlockViewModel()

/** A feed topic: its items and the script its tap runs. */
data class TopicBlockViewModel(
    val id: String?,
    val items: Sequence<JsonValue2>,
    val blockTheme: JsonNode,
    val blockAction: AppScriptInfo?,
    val authorInUserRoles: Boolean
) : BlockViewModel()

/** An image with a text over it. */
data class ImageBlockViewModel(
    val id: String?,
    val blockTheme: JsonNode,
    val imageUrl: String,
    val imageContentDescription: String?,
    val overlaidText: String,
    val actions: MultipleActionBlockData<*>.Actions?
) : BlockViewModel()

data class SeparatorBlockViewModel(val id: String?, val blockTheme: JsonNode) : BlockViewModel()

/** An empty list's state: an image and a button. */
data class EmptyStateBlockViewModel(
    val id: String?,
    val blockTheme: JsonNode,
    val imageUrl: String,
    val buttonText: String,
    val action: AppScriptInfo?
) : BlockViewModel()

data class ListHeaderBlockViewModel(
    val id: String?,
    val blockTheme: JsonNode,
    val title: String,
    val subtitle: String?,
    val action: AppScriptInfo?
) : BlockViewModel()

data class ListRowBlockViewModel(val id: String?, val blockTheme: JsonNode) : BlockViewModel()

data class TextBlockViewModel(
    val id: String?,
    val blockTheme: JsonNode,
    val bodyText: String?,
    val subtitleText: String?,
    val titleImageUri: String?,
    val leftImageUri: String?,
    val rightImageUri: String?,
    val actions: MultipleActionBlockData<*>.Actions?
) : BlockViewModel()

/** A card: its elements' plugins, its theme and the script its tap runs. */
data class CardBlockViewModel(
    val id: String?,
    val elements: Sequence<UIPlugin>,
    val blockTheme: JsonNode,
    val action: AppScriptInfo?
) : BlockViewModel()

/** A block the list does not show. */
class UnsupportedBlockViewModel : BlockViewModel()
