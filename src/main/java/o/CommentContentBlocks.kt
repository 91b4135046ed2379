package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.CommentContent

/**
 * The blocks of a comment (o.CommentBlock), as blocks.BlockMapper maps a comment's content into the home feed's
 * items: an answer's text under the answer's id, and the blocks that the comment's content and actions give.
 */
object CommentContentBlocks {

    /** An answer (inline block) as the block of its text, image and video; none when it holds no content. */
    fun createContentBlock(info: InlineBlockInfo, shouldShowUserInitials: Boolean, authorId: String?): Block? {
        val content = info.embeddedBlockData.content ?: return null
        return Message(
            message = content.message,
            imageUrl = content.imageUrl,
            imageAspectRatio = (content.imageAspectRatio.takeIf { it > 1.0 } ?: 1.0).toFloat(),
            videoUrl = content.videoUrl,
            videoId = content.videoId,
            id = info.id.orEmpty()
        )
    }

    /**
     * The author line (with the initials flag and the profile script), the supplementary line, the contextual menu and
     * the footer actions of a comment, each where its content or action is there.
     */
    fun createMetadataBlocks(
        content: CommentContent?,
        actions: MultipleActionBlockData<CommentContent>.Actions?,
        shouldShowUserInitials: Boolean
    ): List<Block> {
        val blocks = mutableListOf<Block>()
        if (content != null) {
            if (content.avatarUrl != null || content.titleText != null) {
                blocks.add(
                    Author(
                        content.avatarUrl,
                        content.titleText,
                        content.time,
                        content.feedChannel?.let { ActionsElement.FeedInfo(it.preposition, it.name) },
                        shouldShowUserInitials,
                        actions?.feedProfile
                    )
                )
            }
            if (!content.supplementaryText.isNullOrEmpty() || !content.supplementaryIconUrl.isNullOrEmpty()) {
                blocks.add(Supplementary(content.supplementaryText, content.supplementaryIconUrl, actions?.supplementary))
            }
        }
        actions?.feedContextualMenu?.let { menu ->
            blocks.add(
                ContextualMenu(
                    menu.actions.map { ContextualMenu.Action(it.label, AppScriptInfo.fromPathAndParams(it.path, it.params)) },
                    menu.iconUrl,
                    menu.dismissLabel
                )
            )
        }
        actions?.feedToolbarActions?.footerActions.orEmpty().forEach {
            blocks.add(FooterAction(it.label.orEmpty(), it.iconUrl, it.action))
        }
        return blocks
    }
}
