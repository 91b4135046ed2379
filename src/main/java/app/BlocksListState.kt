package app

import blocks.BlockViewModel
import com.prirero.android.homefeed.EmptyState
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.modules.feed.ConfigBlockInfo

/**
 * What a blocks list shows (BlocksListViewModel's state): its blocks, as the block mapper makes them, whether a page
 * loads or the list refreshes, the header, the user's avatar and name, the compose-post action, the actions of new
 * content that app scripts announced, the list's empty state and the extra blocks shown beside it.
 */
data class BlocksListState(
    val shouldShowUserInitials: Boolean,
    val blocks: List<BlockViewModel>? = null,
    val error: String? = null,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val message: String? = null,
    val isPullToRefreshEnabled: Boolean = false,
    val headerImageUrl: String? = null,
    val avatarUrl: String? = null,
    val userName: String? = null,
    val composePostAction: NavigationBarAction? = null,
    val newContentActions: List<NewContentAction> = emptyList(),
    val emptyState: EmptyState? = null,
    val extraBlocks: List<BlockInfo<*, *>> = emptyList()
) {
    /** This state with the compose-post action of the list's config block, when it names one. */
    fun withConfig(config: BlockInfo<*, *>?): BlocksListState {
        val action = (config as? ConfigBlockInfo)?.embeddedBlockData?.actions?.firstOrNull { it.path == "actions/compose-post" }
        return if (action != null) copy(composePostAction = action) else this
    }
}

/** New content that an app script added to the list, under the label of its button. */
data class NewContentAction(val label: String)
