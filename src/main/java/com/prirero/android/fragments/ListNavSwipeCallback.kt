package com.prirero.android.fragments

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * The list rows' swipe callback. A row's swipe actions (BaseRowInfo.swipeActions) keep no known fields, so what a
 * swipe does is in no file: no swipe direction is offered, and a swiped row is put back (the fragment's resetPosition).
 */
class ListNavSwipeCallback(private val fragment: ListNavFragment) : ItemTouchHelper.SimpleCallback(0, 0) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        fragment.resetPosition(viewHolder)
    }
}
