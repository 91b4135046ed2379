/*
 * getItemOffsets reserves a gap of the divider's height under each item, and onDraw paints a
 * rectangle of that height into the gap. Both use the same test against the adapter's item count.
 */
package com.prirero.android.adapters.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.BlocksListNavDoc
import o.DeviceUtils

/** A line of the nav doc's list divider (its colour, its height in dp) under each block but the last. */
class DividerDecoration(private val adapter: BlocksListRecyclerAdapter, divider: BlocksListNavDoc.ListDivider) :
    RecyclerView.ItemDecoration() {

    /**
     * Converted from dp to pixels once, when the decoration is built.
     */
    private val height = DeviceUtils.dpToPx(divider.height.toFloat()).toInt()
    /**
     * Color.LTGRAY is the default handed to parseColor.
     */
    private val paint = Paint().apply { color = ThemeHelper.getInstance().parseColor(divider.color, Color.LTGRAY) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With three items, positions 0 and 1 get the gap and position 2 does not.
        if (parent.getChildAdapterPosition(view) < adapter.itemCount - 1) {
            outRect.bottom = height
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) >= adapter.itemCount - 1) continue
            // The line starts at the child's bottom edge, so it fills exactly the gap reserved
            // above.
            val top = child.bottom.toFloat()
            canvas.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + height, paint)
        }
    }
}
