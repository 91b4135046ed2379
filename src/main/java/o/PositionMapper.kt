/*
 * Measures and places a tab indicator whose width and left edge follow the selected tab, blended
 * toward a neighbouring tab while a page scroll is in progress. The current page is read from the
 * animation's page state, mapped to a tab index and capped at the last tab. The sign of the scroll
 * offset selects the next or the previous tab. The indicator is measured at exactly the blended
 * width, then placed by PlaceCallback at the blended offset and aligned to the bottom of the
 * minimum height.
 */
package o

import kotlin.math.max

public class PositionMapper(
    private val items: List<TabPosition>,
    private val indexMapper: (Int) -> Int,
    private val animation: TabIndicatorState
) : Function3<MeasureScope, Measurable, ConstraintsKt, MeasureResult> {
    override fun invoke(
        p1: MeasureScope,
        p2: Measurable,
        p3: ConstraintsKt
    ): MeasureResult {
        val constraints = p3.value
        // With no tabs, the layout takes the full maximum width at zero height and places nothing.
        if (items.isEmpty()) {
            return p1.layout(
                ConstraintsKt.maxWidth(constraints),
                0, emptyMap(), PlaceableNoOp
            )
        } else {
            // Capping at lastIndex keeps the lookup inside the list when the mapped page is past
            // the last tab.
            val targetIndex = minOf(
                items.lastIndex,
                indexMapper(
                    ((animation.pageState as ListFlow<*>)
                        .value() as Number)
                        .toInt()
                )
            )

            val currentTab = items[targetIndex]
            // At either end of the list a neighbour is null, which makes the blends below fall
            // back to the current tab alone.
            val previousTab = items.getOrNull(targetIndex - 1)
            val nextTab = items.getOrNull(targetIndex + 1)
            // A positive offset scrolls toward the next tab and a negative one toward the previous
            // tab; the magnitude is the fraction of the way there.
            val tabPositionOffset = (animation.offsetState.value() as Number).toFloat()

            // Widths and offsets are blended towards the neighbouring tab by the scroll fraction
            val indicatorWidth =
                if (tabPositionOffset > 0 && nextTab != null) {
                    // Example: current width 100, next width 60 and offset 0.25 give 0.75*100 +
                    // 0.25*60 = 90, before conversion and rounding to pixels.
                    p1.roundToPx(
                        DimensionConverter.convert(
                            (1.0f - tabPositionOffset) * currentTab.width +
                                nextTab.width * tabPositionOffset
                        )
                    )
                } else if (tabPositionOffset < 0 && previousTab != null) {
                    // Negating the offset makes the fraction positive, so the same linear blend
                    // works toward the previous tab.
                    val fraction = -tabPositionOffset
                    p1.roundToPx(
                        DimensionConverter.convert(
                            (1.0f - fraction) * currentTab.width +
                                fraction * previousTab.width
                        )
                    )
                } else {
                    // An offset of zero, or no neighbour in the scroll direction, uses the current
                    // tab's width without blending.
                    p1.roundToPx(
                        currentTab.width
                    )
                }

            val indicatorOffset =
                if (tabPositionOffset > 0 && nextTab != null) {
                    // The left edge blends with the same weights as the width, so the indicator
                    // slides and resizes together.
                    p1.roundToPx(
                        DimensionConverter.convert(
                            (1.0f - tabPositionOffset) * currentTab.left +
                                tabPositionOffset * nextTab.left
                        )
                    )
                } else if (tabPositionOffset < 0 && previousTab != null) {
                    val fraction = -tabPositionOffset
                    p1.roundToPx(
                        DimensionConverter.convert(
                            (1.0f - fraction) * currentTab.left +
                                fraction * previousTab.left
                        )
                    )
                } else {
                    p1.roundToPx(
                        currentTab.left
                    )
                }

            // Setting both the minimum and maximum width to the blended value forces that exact
            // width, while the height may range up to the parent's maximum height.
            val indicatorPlaceable = p2.measure(
                ConstraintsFactory.create(
                    indicatorWidth, indicatorWidth,
                    0, ConstraintsKt.maxHeight(
                        constraints
                    )
                )
            )
            // The layout is at least as tall as the minimum height, so PlaceCallback can lower a
            // shorter indicator to the bottom.
            return p1.layout(
                ConstraintsKt.maxWidth(constraints),
                max(
                    indicatorPlaceable.height,
                    ConstraintsKt.minHeight(constraints)
                ),
                emptyMap(),
                PlaceCallback(
                    indicatorPlaceable,
                    indicatorOffset, constraints
                )
            )
        }
    }
}
