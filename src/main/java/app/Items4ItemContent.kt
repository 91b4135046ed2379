/*
 * Renders one card in a lazy list. After skip checks on the item scope and index, it casts the
 * indexed item to ContentEntry. It then builds a shadowed, padded, height-limited card modifier of
 * the given width and adds a theme-resolved background and symmetric padding. Entry, callback and
 * modifier go to contentRow. The callback and width come from the constructor, and the captured
 * changed flags are shifted into contentRow's flags.
 */
package app

import androidx.fragment.app.strictmode.FragmentStrictMode
import com.prirero.android.helpers.ContrastModeColor
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

class Items4ItemContent(
    private val items: List<Any?>,
    private val checkable: Function2<Any?, Any?, Any?>,
    private val sizeDp: Float,
    private val `$changed`: Int
) : Lambda<Unit>(4), Function4<FragmentStrictMode.IconCompatParcelizer, Int, UiComposer, Int, Unit> {

    override operator fun invoke(req: FragmentStrictMode.IconCompatParcelizer, index: Int, composer: UiComposer, changed: Int) {
        var dirty = changed
        // When the caller left these bits empty, the composer decides: 4 means req changed and 2
        // means it is the same; the index uses 32 and 16 in the same way.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changedObject(req)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
        }
        // Inputs unchanged since the last composition: skip this item.
        if ((dirty and 0x2db) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val tracer = TracingState.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)", "")
            }
            // Throws ClassCastException if the item at this index is not a ContentEntry.
            val entry = this.items[index] as ContentEntry
            val onItem = this.checkable
            // Card look: shadow, end padding, height limit and width.
            val cardModifier = Sizes.width(
                Sizes.heightIn(
                    Paddings.padding(
                        Shadows.shadow(
                            UiModifier.EMPTY as UiModifier,
                            Dimensions.dp(8.0f),
                            Shapes.roundedCorners(Dimensions.dp(8.0f)) as UiShape,
                            false,
                            UiColor.withAlpha(BaseColors.black(), 0.15f),
                            UiColor.withAlpha(BaseColors.black(), 0.15f)
                        ),
                        0.0f, 0.0f,
                        Dimensions.dp(8.0f), 0.0f,
                        11
                    ),
                    0.0f,
                    Dimensions.dp(116.0f), 1
                ),
                this.sizeDp
            )
            val themeColors = composer.consume(ThemeLocals.localColors() as CompositionLocalKey) as ThemeColors
            val colorDefaults = UiColor.DEFAULTS
            // The background uses the ContrastModeColor.Background1 color from the consumed theme
            // and the same 8dp rounded shape, then 8dp and 0dp symmetric padding wraps it. For the
            // flags, a captured 0x380 shifted right by 3 gives 0x70, and or 8 gives 120.
            ListScreens.contentRow(
                entry, onItem,
                Paddings.paddingSymmetric(
                    Backgrounds.background(
                        cardModifier,
                        themeColors.resolve(UiColor.unspecified(), ContrastModeColor.Background1, true),
                        Shapes.roundedCorners(Dimensions.dp(8.0f)) as UiShape
                    ),
                    Dimensions.dp(8.0f),
                    Dimensions.dp(0.0f)
                ),
                composer,
                ((this.`$changed` shr 3) and 0x70) or 8, 0
            )
        }
    }
}
