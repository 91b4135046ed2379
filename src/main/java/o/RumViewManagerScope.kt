/*
 * Snaps a horizontally scrolling RecyclerView to items while ignoring any child whose holder fails
 * isSnapable. Once attached, the framework asks findSnapView for the eligible child whose center
 * is nearest the visible center. After a fling it asks findTargetSnapPosition for the nearest
 * eligible item on the fling's side. It then calls calculateDistanceToFinalSnap for the scroll
 * offset. All three measure through one cached horizontal OrientationHelper obtained from
 * helperFor.
 */
package o

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

// Horizontal snap helper that snaps to the child closest to the center, skipping holders that must not be snapped to
internal class RumViewManagerScope : SnapHelper() {

    /**
     * Set only through attachToRecyclerView; both find methods dereference it with !!, so they
     * throw if called before the helper is attached.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Cache reused by helperFor for as long as the same layout manager is passed in.
     */
    private var orientationHelper: OrientationHelper? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun calculateDistanceToFinalSnap(
            layoutManager: RecyclerView.LayoutManager,
            targetView: View
    ): IntArray {
        val out = IntArray(2)
        // The x distance is the child's decorated start, so the snap scroll brings that edge to
        // the layout's origin; y is always zero.
        out[0] = helperFor(layoutManager).getDecoratedStart(targetView)
        out[1] = 0
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        layoutManager ?: return null

        val childCount = layoutManager.childCount
        if (childCount == 0) return null

        val orientationHelper = helperFor(layoutManager)
        val start = orientationHelper.startAfterPadding
        val totalSpace = orientationHelper.totalSpace
        val center = start + totalSpace / 2

        var minAbsDistance = Integer.MAX_VALUE
        var closestChild: View? = null

        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i) ?: continue

            // Children without an eligible holder are skipped, so null is returned when none
            // qualify even though children exist.
            if (!isSnapable(recyclerView!!.findContainingViewHolder(child)))
                continue

            // Use the absolute distance from the center
            val childCenter =
                    orientationHelper.getDecoratedStart(child) + orientationHelper.getDecoratedMeasurement(
                            child
                    ) / 2
            val distanceAwayFromCenter = Math.abs(childCenter - center)

            // Strict comparison keeps the earlier child when two are equally distant.
            if (distanceAwayFromCenter < minAbsDistance) {
                minAbsDistance = distanceAwayFromCenter
                closestChild = child
            }
        }

        return closestChild
    }

    override fun findTargetSnapPosition(
            layoutManager: RecyclerView.LayoutManager?,
            velocityX: Int,
            velocityY: Int
    ): Int {
        layoutManager ?: return RecyclerView.NO_POSITION
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) return RecyclerView.NO_POSITION

        val orientationHelper = helperFor(layoutManager)
        var distToSnapStart = Integer.MIN_VALUE
        var distToSnapEnd = Integer.MAX_VALUE

        var closestStartView: View? = null
        var closestEndView: View? = null

        val childCount = layoutManager.childCount
        for (i in 0 until childCount) {

            val child = layoutManager.getChildAt(i) ?: continue
            if (!isSnapable(recyclerView!!.findContainingViewHolder(child)))
                continue

            // Use the signed distance from the center
            val childCenter =
                    orientationHelper.getDecoratedStart(child) +
                            orientationHelper.getDecoratedMeasurement(child) / 2
            val center =
                    orientationHelper.startAfterPadding +
                            orientationHelper.totalSpace / 2
            val offset = childCenter - center

            // Keeps the nearest child at or left of center, meaning the largest offset not above
            // zero; with offsets -120, -20, 40 and 200 it ends at -20.
            if (offset in (distToSnapStart + 1)..0) {
                distToSnapStart = offset
                closestStartView = child
            }

            // Mirrors the check above for offsets at or right of center, ending at 40 in that
            // example; a child at exactly 0 fills both sides.
            if (offset < 0 || offset >= distToSnapEnd)
                continue

            distToSnapEnd = offset
            closestEndView = child
        }

        // Positive velocity on the scrolling axis counts as forward; a forward swipe takes the
        // end-side view, otherwise the start-side view is used.
        val forwardSwipe =
                if (layoutManager.canScrollHorizontally()) velocityX > 0 else velocityY > 0

        if (forwardSwipe && closestEndView != null) {
            return layoutManager.getPosition(closestEndView)
        }
        if (!forwardSwipe && closestStartView != null) {
            return layoutManager.getPosition(closestStartView)
        }

        // We didn't find a view in the requested direction
        val visibleView = if (forwardSwipe) closestStartView else closestEndView
        if (visibleView != null) {
            val currentPosition = layoutManager.getPosition(visibleView)
            val reverseLayout: Boolean
            if (layoutManager is RecyclerView.SmoothScroller.ScrollVectorProvider) {
                val lm = layoutManager as RecyclerView.SmoothScroller.ScrollVectorProvider
                val vectorForEnd =
                        lm.computeScrollVectorForPosition(layoutManager.itemCount - 1)
                // A scroll vector toward the last item that points negative means the layout is
                // reversed.
                reverseLayout =
                        vectorForEnd != null && (vectorForEnd.x < 0 || vectorForEnd.y < 0)
            } else reverseLayout = false
            // Forward in a normal layout gives +1, forward in a reversed layout gives -1, and
            // backward gives the opposite; e.g. current 4, forward, not reversed, gives 5 if that
            // is below itemCount.
            val moveLeft = if (forwardSwipe == reverseLayout) -1 else 1

            val targetPosition = currentPosition + moveLeft
            if (targetPosition >= 0 && targetPosition < itemCount) return targetPosition
        }

        return RecyclerView.NO_POSITION
    }

    /**
     * PageViewHolder always qualifies; ContainerViewHolder qualifies only with a non-null
     * container whose isLoied is false; any other holder, or a null one, never does.
     */
    private fun isSnapable(holder: RecyclerView.ViewHolder?): Boolean =
            if (holder is RumViewManagerImpl.PageViewHolder)
                    true
            else if (holder is ScreenProxyImpl.ContainerViewHolder) {
                val container = holder.container
                container != null && !container.isLoied
            } else
                    false

    private fun helperFor(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        // Reused only when bound to the same layout manager; otherwise a new horizontal helper
        // replaces it, whatever that manager's orientation.
        orientationHelper?.let {
            if (it.layoutManager == layoutManager) return it
        }
        orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        return orientationHelper!!
    }
}
