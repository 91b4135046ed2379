/*
 * Suspend function object that stores a received block list as extraBlocks. It copies the view
 * model's current state with only that field changed and passes the copy to updateState.
 */
package o

import app.BlocksListViewModel
import com.prirero.android.models.block.BlockInfo

internal class BlockListUpdateLambda(
    private val viewModel: BlocksListViewModel
) : suspend (List<BlockInfo<*, *>>) -> Unit {

    override suspend fun invoke(blocks: List<BlockInfo<*, *>>) {
        val thisRef = viewModel
        thisRef.updateState(thisRef.logEvent().copy(extraBlocks = blocks))
    }
}
