package com.prirero.android.modules.feed

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.CommentContent
import com.prirero.sisii16.R
import o.GesturesDetectorWrapper as ImageLoader

/**
 * Block creator for a [CommentContent] (a feed_comment block): the author's avatar (tapped: the author's profile),
 * name and channel, the time, the message (cut, with "show more"), its image or video, attachments, supplementary
 * line, contextual menu, footer, moderators' bar and answers (inline blocks).
 */
class CommentBlockCreator : TopLevelFeedBlockCreator<CommentContent, CommentBlockCreator.CommentViewHolder>() {

    class CommentViewHolder(blockView: ViewGroup) : FeedViewHolder(blockView) {
        val ivProfile: ImageView = blockView.findViewById(R.id.ivProfile)
        val tvName: TextView = blockView.findViewById(R.id.tvName)
        val tvInfo: TextView = blockView.findViewById(R.id.tvInfo)
        val tvComment: TextView = blockView.findViewById(R.id.tvComment)
        val btnExpand: TextView = blockView.findViewById(R.id.btnExpand)
        val ivContextualMenu: ImageView = blockView.findViewById(R.id.ivContextualMenu)
    }

    override fun setupBlockView(): CommentBlockCreator {
        super.setupBlockView()
        val content = blockContent
        ImageLoader.load(content.avatarUrl, viewHolder.ivProfile, null)
        try {
            val profileListener = AppScriptButtonClickListener(actions?.feedProfile)
            viewHolder.ivProfile.setOnClickListener(profileListener)
            viewHolder.tvName.setOnClickListener(profileListener)
        } catch (e: IllegalArgumentException) {
            // the block has no profile action
        }
        setupPaxNameAndFeedChannel(viewHolder.tvName)
        viewHolder.tvInfo.text = content.time
        placeText(content.message, viewHolder.tvComment, viewHolder.btnExpand, null, content.isShowFullText)

        setupVideoView()
        FeedHelper.bindImage(
            content.commentImageUrl, viewHolder.imageLayout, viewHolder.imageView, viewHolder.videoUrlWithPath != null,
            viewHolder.videoUrlWithPath, viewHolder.videoId, content.imageAspectRatio
        )
        addAttachments(viewHolder.llAttachments, content.attachments)
        setupSupplementaryImage(viewHolder.supplementaryImage)

        val contextualMenu = actions?.feedContextualMenu
        setupContextualMenu(viewHolder.ivContextualMenu, contextualMenu)
        viewHolder.ivContextualMenu.setOnClickListener { showContextualMenu(it, contextualMenu) }

        val data = blockData as MultipleActionBlockData<*>
        setupFooter(data, viewHolder.llFooterBlock)
        setupModeratorToolbar(viewHolder.moderatorFooter, data.actions.moderatorActions)
        applyBottomPadding()
        return this
    }
}
