/*
 * Declares three callbacks that each take a Drawable, and nests an integer min-heap whose handles
 * array runs parallel to the values. The positions array maps each handle back to its entry's
 * index. swap keeps that mapping right, and siftUp relies on swap while moving an entry toward the
 * root.
 */
package o

import android.graphics.drawable.Drawable

public interface DrawableCallback {
    public fun invalidateDrawable(who: Drawable)

    public fun scheduleDrawable(who: Drawable)

    public fun unscheduleDrawable(who: Drawable)

    /** Min-heap of values, with handles and the heap position of each handle. */
    public class IndexHeap {
        @JvmField
        var size = 0
        @JvmField
        var count = 0
        @JvmField
        var heap = IntArray(16)
        @JvmField
        var handles = IntArray(16)
        @JvmField
        var positions = IntArray(16) { it + 1 }

        fun swap(i: Int, j: Int) {
            val h = heap
            val hd = handles
            val p = positions
            var t: Int

            t = h[i]
            h[i] = h[j]
            h[j] = t

            t = hd[i]
            hd[i] = hd[j]
            hd[j] = t

            p[hd[i]] = i
            p[hd[j]] = j
        }

        fun siftUp(pos: Int) {
            var current = pos
            val time = heap[current]
            while (current > 0) {
                // Parent of index i here is ((i + 1) shr 1) - 1: index 4 gives 1, index 2 gives 0,
                // index 1 gives 0.
                val parent = ((current + 1) shr 1) - 1
                // Stopping on equal values means ties never move past their parent.
                if (heap[parent] <= time) {
                    break
                }
                swap(parent, current)
                current = parent
            }
        }
    }
}
