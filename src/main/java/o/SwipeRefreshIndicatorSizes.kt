/*
 * Holds the Dp sizes of a swipe-refresh indicator's circle, arc and arrow.
 */
package o

import androidx.compose.ui.unit.Dp

internal data class SwipeRefreshIndicatorSizes(
  val size: Dp,
  val arcRadius: Dp,
  val strokeWidth: Dp,
  val arrowWidth: Dp,
  val arrowHeight: Dp
)
