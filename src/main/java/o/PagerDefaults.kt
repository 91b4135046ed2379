/*
 * Supplies pager fling defaults: flingBehavior wraps the pager's list state in a remembered snap
 * layout info and builds a SnapFlingBehavior from it. targetPageFunction limits a fling to one
 * page either way, e.g. current 0, target 3, two items gives 1.
 */
package o

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

object PagerDefaults {

    // Distance between the layout's end and start offsets.
    private val pageOffset: (SnapLayoutInfo) -> Float = { layoutInfo ->
        layoutInfo.endOffset.toFloat() - layoutInfo.startOffset
    }

    // Keeps the target page at most one page away from the current one and inside the item range.
    val targetPageFunction: (SnapLayoutInfo, Int, Int) -> Int = { layoutInfo, currentIndex, targetIndex ->
        targetIndex.coerceIn(currentIndex - 1, currentIndex + 1).coerceIn(0, layoutInfo.itemCount - 1)
    }

    @Composable
    fun flingBehavior(
        state: PagerScrollState,
        pagerSnapDistance: SnapDistance<Float>,
        decayAnimationSpec: DecaySpec<Float>,
        padding: Dp,
        snapIncrementProvider: (SnapLayoutInfo, Int, Int) -> Int,
    ): ScrollFlingBehavior {
        val listState = state.listState
        val snapOffset = ItemSnapOffsets.default
        // Recreated only when the list state or snap offset changes.
        val layoutInfo = remember(listState, snapOffset) {
            ListSnapLayoutInfo(listState, snapOffset)
        }
        // Runs on every recomposition, so a changed padding is converted to pixels with the
        // current density and pushed into the kept layout info without rebuilding it.
        layoutInfo.endPadding.setValue(with(LocalDensity.current) { padding.roundToPx() })

        // Padding is not a key here because it reaches the behavior through layoutInfo.
        return remember(
            layoutInfo,
            pagerSnapDistance,
            decayAnimationSpec,
            snapIncrementProvider
        ) {
            SnapFlingBehavior(
                layoutInfo,
                pagerSnapDistance,
                decayAnimationSpec,
                snapIncrementProvider
            )
        }
    }
}
