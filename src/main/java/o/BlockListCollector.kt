package o

import com.prirero.android.homefeed.EmptyState
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlinx.coroutines.flow.FlowCollector

internal class BlockListCollector(
    private val viewModel: BlocksListViewModel,
    private val merge: Boolean
) : FlowCollector<List<BlockInfo<*, *>>> {

    override suspend fun emit(value: List<BlockInfo<*, *>>) {
        // The loading flag is set on every emission and never cleared here.
        viewModel.isLoading.set(true)
        val items = value
            .map { BlockItemMapper.toItem(it, viewModel.settings.displayOptions(), viewModel.itemActions) }
            .filterNot { it is UnsupportedBlockItem }
        // With merge, this page's items follow the existing comments (10 existing + 5 new = 15);
        // otherwise they replace them.
        val model = if (merge) {
            val current = viewModel.config()
            val comments = (current.comments ?: emptyList()).toMutableList()
            comments.addAll(items)
            current.copy(
                comments = comments,
                postingInfo = null,
                isPublic = false,
                isDraft = false,
                emptyState = null
            )
        } else {
            viewModel.config().copy(
                comments = items,
                postingInfo = null,
                isPublic = false,
                isDraft = false,
                emptyState = null
            )
        }
        var copy = model.withConfig(value.find { it.blockType == BlockType.CONFIG })
        // No items, or a trailing "no-comments" item, switch the list to an empty state
        if (copy.comments.isNullOrEmpty() || copy.comments?.lastOrNull()?.key == "no-comments") {
            // navDoc must be non-null and a BlocksListNavDoc, or this throws.
            val navDoc = viewModel.navDoc!!
            // An author_id filter wins over posting availability when choosing the empty state.
            val emptyState = if ((navDoc as BlocksListNavDoc).dataSource.params["author_id"] != null) {
                EmptyState.Authored
            } else if (copy.postingInfo != null) {
                EmptyState.PostingEnabled
            } else {
                EmptyState.PostingDisabled
            }
            copy = copy.copy(
                comments = null,
                postingInfo = null,
                isPublic = false,
                isDraft = false,
                emptyState = emptyState
            )
        }
        viewModel.setConfig(copy)
        // The next page comes from the last non-CONFIG block; it is null when there is none.
        viewModel.setNextPage(value.lastOrNull { it.blockType != BlockType.CONFIG }?.nextPage)
    }
}
