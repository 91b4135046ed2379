package com.prirero.android.homefeed

import o.BooleanCallback
import o.DragGestureScope
import o.FlingUtils
import o.NestedScrollConnection

class HomeFeedScrollConnection internal constructor(
    private val offset: BooleanCallback<Float>,
    private val maxOffset: Float
) : NestedScrollConnection {
    /**
     * Moves offset by the vertical delta, kept within -maxOffset..0; e.g. offset -90, y -30,
     * maxOffset 100 gives -100.
     */
    override fun onPreScroll(available: Long, source: Int): Long {
        val y = DragGestureScope.y(available)
        offset.set(
            (offset.get() + y)
                .coerceIn(-maxOffset, 0f)
        )

        // Reporting zero consumed leaves the full delta for the child.
        return DragGestureScope.zero()
    }

    override suspend fun onPostFling(consumed: Long, available: Long): FlingUtils {
        return FlingUtils.box(FlingUtils.zero())
    }

    override fun onPostScroll(consumed: Long, available: Long, source: Int): Long {
        return DragGestureScope.zero()
    }

    override suspend fun onPreFling(available: Long): FlingUtils {
        return FlingUtils.box(FlingUtils.zero())
    }
}
