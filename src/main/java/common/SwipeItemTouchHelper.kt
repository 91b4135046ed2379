package common

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** The list rows' swipe handling (AndroidX ItemTouchHelper) that can draw a swiped row back in place. */
class SwipeItemTouchHelper(private val callback: ItemTouchHelper.Callback) : ItemTouchHelper(callback) {

    private var recyclerView: RecyclerView? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /** Draws the swiped row back where it was. */
    fun resetSwipe(viewHolder: RecyclerView.ViewHolder) {
        val recycler = recyclerView ?: return
        callback.clearView(recycler, viewHolder)
    }
}
