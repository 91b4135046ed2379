/*
 * Coerces a value into its range and sets it, with the step count, as a semantics scroll value.
 */
package o

import kotlin.ranges.ClosedFloatingPointRange

class CoercedScaleLambda(
  private val value: Float,
  private val range: ClosedFloatingPointRange<Float>,
  steps: Int
) : Function1<ValueConsumer, Unit> {
  private val stepCount = steps
  override fun invoke(semantics: ValueConsumer) {
    // Example: 1.4 with range 0f..1f becomes 1.0; an empty range makes coerceIn throw.
    val result = value.coerceIn(range)
    val scrollProgress = MinSizePolicy(result, range, stepCount)
    ModifierScopeHelper.setScrollValue(semantics, scrollProgress)
  }
}
