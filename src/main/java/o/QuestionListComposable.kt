/*
 * Composes the loading footer of a question list. Unless the caller's bits allow skipping, it
 * calls Questions.loadingFooter with the stored type and expanded flag, remapping the stored flags
 * into the footer's bit slots. It then calls DraggableIconHolder.render spaced by the second
 * section spacing.
 */
package o

import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlin.jvm.internal.Intrinsics

internal class QuestionListComposable(
    private val type: LoadingType,
    private val expanded: Boolean,
    private val flags: Int,
    private val frame: DimensionSet,
) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val itemScope = p1 as FragmentStrictMode.IconCompatParcelizer
        val composer = p2 as Composer
        val intValue = (p3 as Number).toInt()
        // Nothing changed since the last composition: skip this group
        if ((intValue and 0x51) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposerTraceHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.livestream.compose.composables.QuestionList.<anonymous>.<anonymous>.<anonymous> (Questions.kt:157)",
                    ""
                )
            }
            val loadingType = type
            val isExpanded = expanded
            val changedFlags = flags
            // flags 128 gives 2 from the shift right and 0 from the shift left, so 2; flags 2
            // gives 0 and 16, so 16.
            Questions.loadingFooter(
                loadingType,
                isExpanded,
                composer,
                (changedFlags shr 6 and 0xe) or (changedFlags shl 3 and 0x70)
            )
            // frame.sectionSpacings needs at least two entries, or get(1) throws.
            DraggableIconHolder.render(null, frame.sectionSpacings.get(1).value, 0.0f, 0.0f, composer, 0, 13)
        }
    }
}
