/*
 * Renders the bottom bar label. It picks pollingLabel or defaultLabel from the isPolling flag,
 * then derives the text color from the second palette entry, the isEnabled flag and whether the
 * composer's contrast mode is Dark. Finally it emits the text with that color.
 */
package o

import com.prirero.android.helpers.ContrastModeHelper
import kotlin.jvm.internal.Intrinsics

/** Single-line label of the bottom interaction bar, colored for the current contrast mode. */
internal class StopResourceBottomBarLambda(
    private val state: InteractionState,
    private val pollingLabel: String,
    private val defaultLabel: String,
    private val palette: ColorPalette,
    private val isEnabled: Boolean
) : (`IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, Int) -> Unit {

    override fun invoke(composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, changed: Int) {
        // Skips when changed masked with 0xb is 2 and the composer check passes. For example,
        // changed 2 qualifies and changed 3 does not.
        if ((changed and 0xb) == 2
            && composer.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`()
        ) {
            composer.initViewTreeOwners()
        } else {
            val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
            if (tracer != null && tracer.RemoteActionCompatParcelizer()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.livestream.compose.composables.BottomInteractionBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Interactions.kt:94)",
                    ""
                )
            }
            // isPolling is read on every run, so the label follows the flag; a non-Boolean value
            // throws ClassCastException.
            val text = if ((state.isPolling as `SizeModifier$measure$1`<*>).RemoteActionCompatParcelizer() as Boolean) {
                pollingLabel
            } else {
                defaultLabel
            }
            val contrastMode = composer.AudioAttributesCompatParcelizer(
                ContrastModeLocals.localContrastMode()
            ) as ContrastModeHelper
            // The dark argument is true only for Appearance.Dark, so every other appearance gets
            // the light color.
            val color = InteractionColors.textColor(
                palette.colors[1].read, isEnabled,
                contrastMode.appearance == ContrastModeHelper.Appearance.Dark
            )
            // Only the text, color and a few fixed values are passed; the remaining slots stay
            // null or zero.
            `AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
                text, null, color, 0L,
                null, null, null, 0L, null, null, 0L, `InspectionTablesKt$LocalInspectionTables$1`.write(), false, 1,
                null, null, composer, 0, 3120, 55290
            )
        }
    }
}
