package com.prirero.android.adapters.decoration

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.models.block.BlockType

/**
 * Keeps the list header of the blocks on top of the list drawn at its top: the last list header block above the first
 * block in sight, pushed up by the next list header as it comes.
 */
class StickyHeaderDecoration(private val adapter: BlocksListRecyclerAdapter) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(first)
        if (position == RecyclerView.NO_POSITION) return
        val headerPosition = (position downTo 0).firstOrNull { adapter.blockTypeAt(it) == BlockType.LIST_HEADER } ?: return
        val header = adapter.blockViewAt(headerPosition) ?: return
        if (headerPosition == position && first.top >= 0) return
        var offset = 0
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (adapter.blockTypeAt(parent.getChildAdapterPosition(child)) == BlockType.LIST_HEADER) {
                offset = minOf(0, child.top - header.height)
                break
            }
        }
        canvas.save()
        canvas.translate(header.left.toFloat(), offset.toFloat())
        header.draw(canvas)
        canvas.restore()
    }
}
