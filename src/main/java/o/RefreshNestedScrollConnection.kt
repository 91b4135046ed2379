/*
 * Turns nested scroll events into pull-to-refresh indicator movement on a shared RefreshState.
 * Scrolls only act while dragging is set by the caller and no refresh is running. Drag-sourced
 * upward pre-scroll and downward post-scroll become half-sized progress changes, queued through
 * the state's mutex in a coroutine. When a fling starts, reaching the threshold triggers
 * onRefresh, and loading is cleared.
 */
package o

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

class RefreshNestedScrollConnection(
    val refreshState: RefreshState,
    private val scope: CoroutineScope,
    private val onRefresh: () -> Unit
) : NestedScrollConnection {
    /**
     * onPreFling compares progress against this; at 0, any fling while not refreshing calls
     * onRefresh.
     */
    internal var threshold: Float = 0f
    internal var dragging: Boolean = false

    override fun onPreScroll(available: Long, source: Int): Long =
        when {
            !dragging -> FloatBits.zero()
            refreshState.isRefreshing.value -> FloatBits.zero()
            // Upward movement is taken before the child scrolls, so the indicator retracts first;
            // downward movement below is taken only after the child has used what it could.
            AnimationSpecs.matches(source, AnimationSpecs.drag()) &&
                    FloatBits.getY(available) < 0f -> dispatchScroll(available)
            else -> FloatBits.zero()
        }

    override fun onPostScroll(consumed: Long, available: Long, source: Int): Long =
        when {
            !dragging -> FloatBits.zero()
            refreshState.isRefreshing.value -> FloatBits.zero()
            AnimationSpecs.matches(source, AnimationSpecs.drag()) &&
                    FloatBits.getY(available) > 0f -> dispatchScroll(available)
            else -> FloatBits.zero()
        }

    // Moves the indicator by half of the vertical scroll and reports the consumed offset.
    private fun dispatchScroll(
        available: Long
    ): Long {
        // Set on every dispatched scroll, even one whose change is then dropped below the 0.5
        // cutoff.
        refreshState.isLoading.value = true
        val current = refreshState.progress.state.flow.value
        // Progress cannot go below 0: with current 10 and y -30, -15 + 10 = -5 clamps to 0, so
        // accumulate is -10.
        val accumulate = (FloatBits.getY(available) * 0.5f + current).coerceAtLeast(0f) - current
        // Consumed y is accumulate / 0.5, the raw scroll actually used: -10 gives -20 of the -30,
        // and the rest goes to content.
        return if (abs(accumulate) >= 0.5f) {
            scope.launch {
                val mutex = refreshState.mutex
                val priority = MutatePriority.UserInput
                val function: suspend () -> Unit = RefreshOffsetDelta(refreshState, accumulate)::invoke
                // Applies the offset change under the state's mutex at user-input priority.
                coroutineScope(
                    MutationQueueTask(priority, mutex, function, null) as suspend CoroutineScope.() -> Unit
                )
            }
            // x = 0 goes into the high 32 bits, the consumed y into the low 32 bits.
            FloatBits.fromPacked(
                (accumulate / 0.5f).toBits().toLong().and(
                    0xffffffffL
                ) or (0f.toBits().toLong().shl(32))
            )
        } else {
            FloatBits.zero()
        }
    }

    override suspend fun onPreFling(available: Long): FlingUtils {
        if (!refreshState.isRefreshing.value &&
            refreshState.progress.state.flow.value >= threshold
        ) {
            onRefresh()
        }
        // Cleared on every fling start, whether or not a refresh was triggered.
        refreshState.isLoading.value = false
        return FlingUtils.zero()
    }

    override suspend fun onPostFling(consumed: Long, available: Long): FlingUtils =
        FlingUtils.zero()
}
