package com.prirero.android.adapters.listviews

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.prirero.android.models.block.BlockCreator

/** The pages of a slider block: one page per nested block creator, its block view. */
class SliderBlockAdapter : PagerAdapter() {
    var blockCreators: List<BlockCreator<*, *, *>> = emptyList()

    override fun getCount(): Int = blockCreators.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = blockCreators[position].getViewHolder().blockView
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    // Pages are replaced as a whole on a new load.
    override fun getItemPosition(item: Any): Int = POSITION_NONE
}
