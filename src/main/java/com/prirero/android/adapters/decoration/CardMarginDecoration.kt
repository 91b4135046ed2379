package com.prirero.android.adapters.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.models.block.BlockType

/**
 * The margins of the blocks of a blocks list, as BlocksFragmentView gives them: the block margin on both sides; a banner
 * image spans the width, and a separator, toggle or list header has no margins.
 */
class CardMarginDecoration(private val adapter: BlocksListRecyclerAdapter) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val margin = view.context.resources.getDimension(2131165289).toInt()
        when (adapter.blockTypeAt(parent.getChildAdapterPosition(view))) {
            BlockType.BANNER_IMAGE -> outRect.set(0, 0, 0, 0)
            BlockType.SEPARATOR, BlockType.TOGGLE, BlockType.LIST_HEADER -> outRect.set(0, 0, 0, 0)
            else -> outRect.set(margin, 0, margin, 0)
        }
    }
}
