/*
 * Measures the content once, packs its size into a Long, and reports a layout size that animates
 * with the enter and exit states instead of that measured size. offsetAnimation drives the
 * reported size, with targets taken from startColor when entering, from endColor when exiting, and
 * from the measured size when Visible. sizeAnimation drives an extra shift that moves only on
 * exit, and only when textDefaults and the value in textDefaultsFlow differ. The content is placed
 * at the offset textDefaults gives, plus that shift.
 */
package o

import androidx.compose.animation.EnterExitState
import androidx.compose.ui.unit.LayoutDirection

/**
 * Layout modifier that animates the measured size of its content and the offset between two
 * alignments while the content enters or exits.
 */
class IconLayoutPolicy(
  private val offsetAnimation: setMinimumHeight<EnterExitState>.AudioAttributesCompatParcelizer<AutofillType, setController>,
  private val sizeAnimation: setMinimumHeight<EnterExitState>.AudioAttributesCompatParcelizer<`DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`, setController>,
  val startColor: `SizeModifier$measure$1`<getLifecycleOwner?>,
  val endColor: `SizeModifier$measure$1`<getLifecycleOwner?>,
  val textDefaultsFlow: `SizeModifier$measure$1`<`BasicTextKt$BasicText$4`?>,
) : unsuspend() {

  /**
   * Nothing in this class assigns it, so while it is null the content sits at the no-argument
   * default offset and the exit shift stays at its default.
   */
  var textDefaults: `BasicTextKt$BasicText$4`? = null

  /**
   * PreEnter to Visible uses startColor's entry and Visible to PostExit uses endColor's; any other
   * segment, or a null state or entry, falls back to the shared default.
   */
  private val colorSelector: (setMinimumHeight.IconCompatParcelizer<EnterExitState>) -> getCardBackgroundColor<AutofillType> = {
    (
        if (it.AudioAttributesCompatParcelizer(EnterExitState.PreEnter, EnterExitState.Visible)) {
          startColor.RemoteActionCompatParcelizer()?.AudioAttributesCompatParcelizer
        } else if (it.AudioAttributesCompatParcelizer(EnterExitState.Visible, EnterExitState.PostExit)) {
          endColor.RemoteActionCompatParcelizer()?.AudioAttributesCompatParcelizer
        } else {
          `ExtensionsManager$ExtensionsAvailability`.RemoteActionCompatParcelizer()
        }
        )
      ?: `ExtensionsManager$ExtensionsAvailability`.RemoteActionCompatParcelizer()
  }

  override fun read(
    scope: `ModalBottomSheetKt$ModalBottomSheetLayout$1`,
    measurable: `MenuKt$DropdownMenuContent$3`,
    constraints: Long,
  ): `MenuKt$DropdownMenuContent$alpha$2` {
    // A 200 by 50 placeable packs to (200 shl 32) or 50 = 858993459250; the low-half mask stops a
    // sign-extended height from overwriting the upper bits.
    val placeable = measurable.IconCompatParcelizer(constraints)
    // width in the upper 32 bits, height in the lower 32 bits
    val finalSize =
      AutofillType.IconCompatParcelizer(
        (placeable.read_3.toLong() shl 32) or (placeable.RemoteActionCompatParcelizer_4.toLong() and 0xffffffffL)
      )

    val offset =
      (offsetAnimation.write(colorSelector) {
        // Each of startColor and endColor maps the measured size to its own target; a null state
        // or function keeps the measured size, so that state animates nothing.
        val startOffset =
          startColor.RemoteActionCompatParcelizer()?.read?.invoke(AutofillType.read(finalSize))?.read ?: finalSize
        val endOffset =
          endColor.RemoteActionCompatParcelizer()?.read?.invoke(AutofillType.read(finalSize))?.read ?: finalSize
        AutofillType.read(
          when (it) {
            EnterExitState.Visible -> finalSize
            EnterExitState.PreEnter -> startOffset
            EnterExitState.PostExit -> endOffset
          }
        )
      }.RemoteActionCompatParcelizer() as AutofillType).read

    val textAdjustment =
      (sizeAnimation.write(DefaultColorProvider) {
        // The target is non-default only for PostExit, and only when both alignments exist and
        // differ; every other case targets the no-argument default.
        val result =
          if (
            textDefaults == null ||
              textDefaultsFlow.RemoteActionCompatParcelizer() == null ||
              textDefaults == textDefaultsFlow.RemoteActionCompatParcelizer()
          ) {
            `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer()
          } else {
            when (it) {
              EnterExitState.Visible,
              EnterExitState.PreEnter,
              -> `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer()
              EnterExitState.PostExit -> {
                endColor.RemoteActionCompatParcelizer()?.let { state ->
                  val offsetRelativeTo = state.read.invoke(AutofillType.read(finalSize)).read

                  // Both alignments are evaluated against the same measured size and endColor's
                  // target with Ltr; the null checks above are what these !! calls rely on.
                  val nextOffset =
                    textDefaultsFlow.RemoteActionCompatParcelizer()!!.write(finalSize, offsetRelativeTo, LayoutDirection.Ltr)
                  val currentOffset = textDefaults!!.write(finalSize, offsetRelativeTo, LayoutDirection.Ltr)

                  // The shift is new minus current on each axis, repacked: next (30, 40) and
                  // current (10, 40) give 20 in the upper half and 0 in the lower.
                  `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.read(
                    `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
                      ((`DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(nextOffset) -
                        `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(currentOffset))
                        .toLong() shl 32) or
                        ((`DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.AudioAttributesImplApi21Parcelizer(nextOffset) -
                          `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.AudioAttributesImplApi21Parcelizer(currentOffset))
                          .toLong() and 0xffffffffL)
                    )
                  )
                }?.read ?: `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer()
              }
            }
          }

        `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.read(result)
      }.RemoteActionCompatParcelizer() as `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`).read

    // Computed from the measured size and the animated size, so the content's position follows the
    // animation.
    val textDefaultsOffset =
      textDefaults?.write(finalSize, offset, LayoutDirection.Ltr)
        ?: `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer()

    // The reported dimensions come from the animated value, not from the placeable's own size.
    return scope.IconCompatParcelizer(
      AutofillType.AudioAttributesCompatParcelizer(offset),
      AutofillType.RemoteActionCompatParcelizer(offset),
      emptyMap(),
    ) {
      `ModalBottomSheetKt$ModalBottomSheetLayout$1$4$3`.IconCompatParcelizer.AudioAttributesCompatParcelizer(
        placeable,
        `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(textDefaultsOffset) +
          `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(textAdjustment),
        `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.AudioAttributesImplApi21Parcelizer(textDefaultsOffset) +
          `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.AudioAttributesImplApi21Parcelizer(textAdjustment),
        null,
      )
    }
  }
}
