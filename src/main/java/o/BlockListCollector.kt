/*
 * Turns each emitted list of blocks into a new list state on the view model. Blocks are mapped
 * into items and unsupported ones are dropped. The items either replace the current blocks or are
 * appended after them, depending on merge. The config block is applied, an empty state is chosen
 * when nothing is left to show, and the state is pushed with updateState. Last, the next page is
 * recorded for the following load.
 */
package o

import com.prirero.android.homefeed.EmptyState
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlinx.coroutines.flow.FlowCollector
import app.BlocksListViewModel
import blocks.UnsupportedBlockViewModel as UnsupportedBlockItem
import blocks.mapBlock

internal class BlockListCollector(
    private val viewModel: BlocksListViewModel,
    private val merge: Boolean
) : FlowCollector<List<BlockInfo<*, *>>> {

    override suspend fun emit(value: List<BlockInfo<*, *>>) {
        // This is set before any mapping, so the list counts as loaded even if mapping or the
        // state update below throws.
        viewModel.isLoaded.set(true)
        // Each block is mapped with the repository's event context and the view model's block
        // names, and every UnsupportedBlockItem result is removed.
        val items = value
            .map { mapBlock(it, viewModel.repositoryHolder.eventContext(), viewModel.blockNames) }
            .filterNot { it is UnsupportedBlockItem }
        // With merge, the new items go after the blocks already held, for example 3 held plus 2
        // new gives 5. Without merge, the held blocks are replaced.
        val model = if (merge) {
            val current = viewModel.logEvent()
            val comments = (current.blocks ?: emptyList()).toMutableList()
            comments.addAll(items)
            current.copy(
                blocks = comments,
                composePostAction = null,
                isLoading = false,
                isRefreshing = false,
                emptyState = null
            )
        } else {
            viewModel.logEvent().copy(
                blocks = items,
                composePostAction = null,
                isLoading = false,
                isRefreshing = false,
                emptyState = null
            )
        }
        // find passes the first CONFIG block, or null when there is none.
        var copy = model.withConfig(value.find { it.blockType == BlockType.CONFIG })
        // No items, or a trailing "no-comments" item, switch the list to an empty state
        if (copy.blocks.isNullOrEmpty() || copy.blocks?.lastOrNull()?.blockId() == "no-comments") {
            // This throws if navigationDoc is null, or if it is not a BlocksListNavDoc.
            val navDoc = viewModel.navigationDoc!!
            // An author_id parameter takes precedence, then a composePostAction left non-null
            // after withConfig, otherwise posting is disabled.
            val emptyState = if ((navDoc as BlocksListNavDoc).dataSource.params["author_id"] != null) {
                EmptyState.Authored
            } else if (copy.composePostAction != null) {
                EmptyState.PostingEnabled
            } else {
                EmptyState.PostingDisabled
            }
            copy = copy.copy(
                blocks = null,
                composePostAction = null,
                isLoading = false,
                isRefreshing = false,
                emptyState = emptyState
            )
        }
        viewModel.updateState(copy)
        // The nextPage of the last non-CONFIG block is used, so for [A(nextPage=2), CONFIG] it is
        // 2. It is null when every block is CONFIG or the list is empty.
        viewModel.pageValue = value.lastOrNull { it.blockType != BlockType.CONFIG }?.nextPage
    }
}
