/*
 * Loads the page before the one a feed block shows and puts its blocks at the front of the current
 * content. It takes the creator's loadPrevious script parameters, adds the previous page number
 * when the content has one, runs the script as a flow and keeps its first result.
 */
package com.prirero.android.modules.feed

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

import o.ErrorLogger
import o.DatadogUserInfoProvider as ServiceLocator

class LoadPreviousPageAction<C : TopLevelFeedContent,
        H : TopLevelFeedBlockCreator.FeedViewHolder>(
        val creator: TopLevelFeedBlockCreator<C, H>
) {
    suspend operator fun invoke() {
        // Requires the creator's actions to be set; otherwise the !! throws.
        val loadPreviousAppScript: AppScriptInfo = this.creator.actions!!.loadPrevious

        val params = loadPreviousAppScript.cloneParams()
        val currentContent = this.creator.blockContent as TopLevelFeedContent?
        currentContent?.previousPage?.let { params["page"] = it }
        loadPreviousAppScript.params = params
        val result = ServiceLocator.appScriptsExecutor()
            .executeAppScriptFlow<List<InlineBlockInfo>>(loadPreviousAppScript)
            .catch {
                ErrorLogger.report(it)
                creator.isLoading = false
            }
            .firstOrNull() ?: return

        // An empty flow without an error also returns early and leaves isLoading unchanged.
        this.creator.isLoading = false
        // Prepend the previous page's blocks to the current content
        (this.creator.blockContent as TopLevelFeedContent?)?.inlineBlocks?.addAll(0, result)
    }
}
