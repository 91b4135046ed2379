/*
 * Publishes scroll semantics for a RememberedScrollState: an axis range built from max and current
 * value lambdas, set as the vertical or horizontal position, plus a scroll action only when
 * scrolling is enabled.
 */
package o

import kotlinx.coroutines.CoroutineScope

internal class ScrollSemanticsLambda(
  private val reverseScrolling: Boolean,
  private val isVertical: Boolean,
  private val isScrollable: Boolean,
  private val scrollState: RememberedScrollState,
  private val scope: CoroutineScope
) : Function1<ValueConsumer, Unit> {
  override fun invoke(semantics: ValueConsumer) {
    val maxValue: Function0<Float> = ScrollMaxValueLambda(scrollState)
    val currentValue: Function0<Float> = ScrollCurrentValueLambda(scrollState)
    val scrollValue = ScrollAxisBounds(maxValue, currentValue, reverseScrolling)
    if (isVertical) {
      ModifierScopeHelper.setScrollPosition(semantics, scrollValue)
    }
    else {
      ModifierScopeHelper.setScrollPositionBounds(semantics, scrollValue)
    }
    // When isScrollable is false no action is set, so the position is still reported but this
    // action is absent.
    if (isScrollable) {
      ModifierScopeHelper.setScrollAction(semantics, ScrollSemanticsAction(scope, isVertical, scrollState))
    }
  }
}
