/*
 * Lets a list-based nav fragment jump back to its top when a local broadcast arrives. The receiver
 * is registered in onResume and removed in onPause, so only a resumed fragment reacts. Each
 * broadcast starts a smooth scroll to position 0 on the subclass's RecyclerView.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.navdoc.NavDoc
import o.ErrorReporter
import o.NavFragmentView

abstract class ScrollableNavFragment<ND : NavDoc, V : NavFragmentView<*, *>> : NavFragment<ND, V>() {

    // Scrolls the list back to the top when the already active bottom navigation item is tapped again.
    val scrollToTopReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Failures are reported instead of propagating out of onReceive.
            try {
                scrollToTop()
            } catch (e: Exception) {
                ErrorReporter.report(e, "Couldn't scroll to top triggered from broadcast")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val f = IntentFilter("BottomNavigationNavFragment#TappedOnAlreadyActiveItem")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(scrollToTopReceiver, f)
    }

    override fun onPause() {
        // Unregistering here pairs with the registration in onResume, so a paused fragment never
        // scrolls.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(scrollToTopReceiver)
        super.onPause()
    }

    private fun scrollToTop() {
        val smoothScroller = TopScroller(requireContext())
        smoothScroller.targetPosition = 0
        // If the subclass returns null or the list has no layout manager, nothing happens.
        getRecyclerView()?.layoutManager?.startSmoothScroll(smoothScroller)
    }

    protected abstract fun getRecyclerView(): RecyclerView?

    // Snaps the target item to the start of the list.
    class TopScroller internal constructor(context: Context) : LinearSmoothScroller(context) {
        // SNAP_TO_START aligns item 0 with the top edge instead of scrolling only until it is
        // visible.
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
    }
}
