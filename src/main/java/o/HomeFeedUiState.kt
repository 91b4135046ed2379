/*
 * Holds the home feed screen's state as one immutable value. The public constructor builds an
 * empty, idle state. withComposePostAction returns a copy that carries the compose-post action
 * found in a config block. The extension properties below expose data, emptyState, loading and
 * composePostAction under other names.
 */
package o

import com.prirero.android.homefeed.EmptyState
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.modules.feed.ConfigBlockInfo

data class HomeFeedUiState private constructor(
    val data: List<HomeFeedItem>?,
    private val error: String?,
    val loading: Boolean,
    val refreshing: Boolean,
    private val swipeEnabled: Boolean,
    val parallaxHeader: String?,
    val avatarUrl: String?,
    val initials: String?,
    val shouldShowUserInitials: Boolean,
    internal val sideEffects: List<SideEffect>,
    val blockedUsers: List<String>,
    val composePostAction: NavigationBarAction?,
    val emptyState: EmptyState?,
    val authorName: String? = null,
    val authorId: String? = null
) {
    /**
     * Starts with no feed data, no error, not loading, swipe disabled and no side effects; only
     * the initials flag comes from the caller.
     */
    constructor(shouldShowUserInitials: Boolean) : this(
        data = null,
        error = null,
        loading = false,
        refreshing = false,
        swipeEnabled = false,
        parallaxHeader = null,
        avatarUrl = null,
        initials = null,
        shouldShowUserInitials = shouldShowUserInitials,
        sideEffects = emptyList(),
        blockedUsers = emptyList(),
        composePostAction = null,
        emptyState = null
    )
    fun withComposePostAction(blockInfo: BlockInfo<*,*>?): HomeFeedUiState {
        // Only a ConfigBlockInfo can supply the action: a null block, another block type, or
        // missing embedded data or actions all yield null, and the first matching action wins.
        val composePostAction = (blockInfo as? ConfigBlockInfo)?.embeddedBlockData?.actions?.firstOrNull { it.path == "actions/compose-post" }

        // With no match, the same instance is returned, so any existing composePostAction is kept
        // rather than cleared.
        return if(composePostAction != null) {
            copy(composePostAction = composePostAction)
        } else {
            this
        }
    }
}

/** The home feed fragment's names for the state's members. */

val HomeFeedUiState.RemoteActionCompatParcelizer: List<HomeFeedItem>? get() = data
val HomeFeedUiState.read: EmptyState? get() = emptyState
val HomeFeedUiState.AudioAttributesImplApi26Parcelizer: Boolean get() = loading
val HomeFeedUiState.action: NavigationBarAction? get() = composePostAction

/** The header image of a blocks list (its nav doc's). */
typealias ParallaxHeaderBlock = com.prirero.android.models.navdoc.BlocksListNavDoc.ParallaxHeader
