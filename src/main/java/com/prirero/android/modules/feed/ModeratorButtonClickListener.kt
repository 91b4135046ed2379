/*
 * Handles the outcome of a moderator app-script button. On success it sorts the returned actions,
 * stores them as the creator's moderator actions and rebuilds the moderator footer toolbar. Errors
 * are only logged.
 */
package com.prirero.android.modules.feed

import android.view.ViewGroup

import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData

import o.ErrorLogger

class ModeratorButtonClickListener(creator: TopLevelFeedBlockCreator<*, *>) : AppScriptButtonClickListener.OnResult {

    private val creator : TopLevelFeedBlockCreator<*, *> = creator

    override fun onSuccess(viewHolder: BlockCreator.BlockViewHolder?, action: AppScriptButton?, blockInfo: BlockInfo<*, *>?, actions: List<AppScriptButton>) {
        val creator = this.creator
        // Posting to the item view runs the update on the view's UI thread; without a view holder
        // or item view nothing is updated.
        viewHolder?.itemView?.post { updateModeratorToolbar(actions, creator, viewHolder) }
    }

    override fun onError(error: Throwable?, viewHolder: BlockCreator.BlockViewHolder?, blockInfo: BlockInfo<*, *>?) {
        ErrorLogger.logError(error)
    }

    private fun updateModeratorToolbar(
            actions: List<AppScriptButton>,
            creator: TopLevelFeedBlockCreator<*, *>,
            viewHolder: BlockCreator.BlockViewHolder?
    ) {
        // compareValues ranks a null order below any number, so orders 2, null, 1 sort as null, 1,
        // 2.
        val sortedActions = actions.sortedWith(Comparator { a1, a2 -> compareValues(a1.order, a2.order) })
        (creator.blockData!!.actions as MultipleActionBlockData<*>.Actions?)?.moderatorActions = sortedActions
        // blockData must be non-null and the view holder a FeedViewHolder, or the assignment above
        // or this cast throws.
        creator.setupModeratorToolbar((viewHolder!! as TopLevelFeedBlockCreator.FeedViewHolder).moderatorFooter as ViewGroup, sortedActions)
    }
}
