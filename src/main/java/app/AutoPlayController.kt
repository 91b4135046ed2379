/*
 * Once scrolling stops, finds the first playable item visible in a RecyclerView and keeps it
 * playing, stopping whichever item played before. The scroll listener calls updateHighlight each
 * time the list goes idle. That method reads the shared playback state from the repository and
 * gets the visible range from a linear or single-span staggered layout manager. It then scans that
 * range for a PlayableHolder reporting isPlayable and swaps the weakly held current holder. The
 * repository must be set up before the first idle event, otherwise the call throws
 * IllegalStateException.
 */
package app

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.lang.ref.WeakReference
import common.Repository as PlaybackRepository
import o.PlaybackControl as PlayableHolder

class AutoPlayController {
    /**
     * Held weakly so a discarded view holder is not kept alive. It is compared against each newly
     * chosen holder to decide whether playback must switch.
     */
    var pressRef: WeakReference<PlayableHolder?> = WeakReference(null)
    /**
     * Reused buffer for span positions, allocated once with the span count of the first
     * single-span staggered layout seen.
     */
    private lateinit var spanPositions: IntArray

    val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int
        ) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only the idle state triggers an update, so holders are not switched during a drag or
            // fling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) updateHighlight(
                recyclerView
            )
        }
    }

    fun updateHighlight(recyclerView: RecyclerView) {
        val parameters =
            PlaybackRepository.instance?.playbackState
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        // Returning here leaves whatever is currently playing untouched.
        if (parameters.isAutoPlayDisabled || recyclerView.layoutManager == null)
            return

        var startIndex = RecyclerView.NO_POSITION
        var endIndex = RecyclerView.NO_POSITION

        when (val layoutManager = recyclerView.layoutManager!!) {
            is LinearLayoutManager -> {
                startIndex = layoutManager.findFirstVisibleItemPosition()
                endIndex = layoutManager.findLastVisibleItemPosition()
            }
            is StaggeredGridLayoutManager -> {
                // only single-span staggered layouts are handled
                if (layoutManager.spanCount == 1) {
                    if (!::spanPositions.isInitialized)
                        spanPositions = IntArray(layoutManager.spanCount)
                    startIndex = layoutManager.findFirstVisibleItemPositions(spanPositions)
                        .firstOrNull() ?: RecyclerView.NO_POSITION
                    endIndex = layoutManager.findLastVisibleItemPositions(spanPositions)
                        .firstOrNull() ?: RecyclerView.NO_POSITION
                }
            }
        }

        // Any other layout manager, or an empty list, leaves both indices at NO_POSITION (-1), so
        // nothing changes.
        if (startIndex < 0 || endIndex < 0)
            return
        if (endIndex < startIndex)
            return

        var holder: PlayableHolder? = null
        // The first playable holder in range wins. For example, with positions 3..7 visible and 3
        // not playable but 4 playable, position 4 is chosen. Positions without a laid-out holder
        // yield null and fail the type check.
        for (nextIndex in startIndex..endIndex) {
            val nextHolder = recyclerView
                .findViewHolderForAdapterPosition(nextIndex)
            if (nextHolder is PlayableHolder && nextHolder.isPlayable) {
                holder = nextHolder
                break
            }
        }

        // The old holder is stopped before the new one starts.
        if (pressRef.get() != holder) {
            pressRef.get()?.stop()
            pressRef = WeakReference(holder)
            // The fallback block runs when no playable holder was found, so the reference is
            // empty.
            pressRef.get()?.start() ?: run {
                // no playable item is visible, so the current playback is cleared
                val state = PlaybackRepository.instance?.playbackState
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                state.currentMedia = null
                state.currentSource = null
                state.notifyChanged()
            }
        } else if (pressRef.get() == holder) { // the same holder is still selected but its playback was stopped
            if (holder != null && holder.isStopped) pressRef.get()?.start()
        }
    }

}
