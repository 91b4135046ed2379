/*
 * Stateless function that ignores the segment it receives and answers every call with the result
 * of one fixed call; IconLayoutPolicy uses it for its exit-shift animation.
 */
package o

import androidx.compose.animation.EnterExitState

object DefaultColorProvider :
  (setMinimumHeight.IconCompatParcelizer<EnterExitState>) -> getCardBackgroundColor<`DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`> {

  override fun invoke(
    segment: setMinimumHeight.IconCompatParcelizer<EnterExitState>
  ): getCardBackgroundColor<`DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`> {
    return `ExtensionsManager$ExtensionsAvailability`.write()
  }
}
