package com.prirero.android.adapters.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The padding of a blocks list (its nav doc's list padding, in pixels): [horizontal] on both sides of each block,
 * [vertical] above the first block and below the last, [spacing] between two blocks.
 */
class PaddingDecoration(private val horizontal: Int, private val vertical: Int, private val spacing: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = horizontal
        outRect.right = horizontal
        outRect.top = if (position == 0) vertical else 0
        outRect.bottom = if (position == last) vertical else spacing
    }
}
