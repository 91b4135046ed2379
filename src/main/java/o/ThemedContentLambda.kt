/*
 * Adapts a four-argument call (scope, a dimension wrapper whose value is unwrapped, composer,
 * change bits) into one ThemedText call tinted with the current theme colour, and skips that work
 * when the composer reports both inputs unchanged. The arguments arrive untyped and are cast, so
 * an argument of the wrong type fails with ClassCastException.
 */
package o

import com.prirero.android.helpers.Themer

import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

object ThemedContentLambda : Lambda<Unit>(4), Function4<Any, Any, Any, Any, Unit> {
    override fun invoke(p1: Any, p2: Any, p3: Any, p4: Any) {
        val colHaloBottomTint = p1 as ContentScope
        val colHaloBottomTint1 = (p2 as DimensionConverter).value
        val composer = p3 as ComposeContext
        var changed = p4 as Int
        // Bits 1–3 describe the first argument, and 0 there means its state is unknown. In that
        // case the composer is asked and 4 (changed) or 2 (same) is recorded. Bits 4–6 do the same
        // for the second argument with 32 or 16.
        if (changed and 14 == 0) {
            changed = changed or (if (composer.changed(colHaloBottomTint as Any?)) 4 else 2)
        }
        if (changed and 112 == 0) {
            changed = changed or (if (composer.changed(colHaloBottomTint1)) 32 else 16)
        }
        // 731 masks both argument slots plus bits 64, 128 and 512. 146 is 2 + 16 + 128, so
        // skipping needs both arguments unchanged, bit 128 set, the other masked bits clear, and
        // canSkip true.
        if (changed and 731 == 146 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val tracer = TracerHolder.tracer
            if (tracer != null && tracer.isTracing()) {
                // Trace marker for this composable
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.homefeed.ComposableSingletons\$HomeFeedComposeFragmentKt.lambda-1.<anonymous> (HomeFeedComposeFragment.kt:149)",
                    "",
                )
            }
            val themeColor: Int = Themer.currentThemeValue()
            // The theme int lands in the upper 32 bits of the packed colour, so 0xFF112233 becomes
            // 0xFF11223300000000. changed and 126 forwards only the two argument slots.
            ThemedText(
                colHaloBottomTint,
                colHaloBottomTint1,
                null,
                false,
                false,
                false,
                0L,
                PackedColor.fromBits((themeColor.toULong() shl 32).toLong()),
                null,
                0.0f,
                false,
                0.0f,
                composer,
                changed and 126,
                0,
                3964,
            )
        }
    }
}
