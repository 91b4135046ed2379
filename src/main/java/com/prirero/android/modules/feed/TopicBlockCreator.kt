package com.prirero.android.modules.feed

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.TopicContent
import com.prirero.sisii16.R

/**
 * Block creator for a [TopicContent] (a feed_topic block): the post's author and channel, its time, its text (cut,
 * with "show more"), its image or video, its attachments and supplementary line, its contextual menu, its footer
 * buttons, the moderators' bar and its comments (inline blocks, with the button loading the previous page).
 */
class TopicBlockCreator : TopLevelFeedBlockCreator<TopicContent, TopicBlockCreator.TopicViewHolder>() {

    class TopicViewHolder(blockView: ViewGroup) : FeedViewHolder(blockView) {
        val tvTitle: TextView = blockView.findViewById(R.id.tvTitle)
        val tvTime: TextView = blockView.findViewById(R.id.tvTime)
        val tvDescription: TextView = blockView.findViewById(R.id.tvDescription)
        val btnExpand: TextView = blockView.findViewById(R.id.btnExpand)
        val ivContextualMenu: ImageView = blockView.findViewById(R.id.ivContextualMenu)
    }

    override fun setupBlockView(): TopicBlockCreator {
        super.setupBlockView()
        val content = blockContent
        setupPaxNameAndFeedChannel(viewHolder.tvTitle)
        viewHolder.tvTime.text = content.time
        placeText(content.description, viewHolder.tvDescription, viewHolder.btnExpand, null, content.isShowFullText)

        setupVideoView()
        FeedHelper.bindImage(
            content.imageUrl, viewHolder.imageLayout, viewHolder.imageView, viewHolder.videoUrlWithPath != null,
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
