/*
 * Renders one question row of a lazy list for the index it receives. It builds change bits for the
 * scope and index from the composer and skips the group when they show nothing new. Otherwise it
 * reads the question at that index, checks whether its id is in selectedIds, and calls
 * Questions.questionItem with the stored text, flags and handlers. Each row is followed by a
 * DraggableIconHolder.render call spaced by the second item spacing.
 */
package o

import androidx.fragment.app.strictmode.FragmentStrictMode
import com.prirero.android.ui.livestream.model.Question
import kotlin.jvm.internal.Intrinsics

class QuestionItemContent(
    private val items: List<Any?>,
    private val selectedIds: List<Any?>,
    private val text: String,
    private val selected: Boolean,
    private val enabled: Boolean,
    private val onClick: (Any?) -> Any?,
    private val onLongClick: (Any?) -> Any?,
    private val startPadding: Int,
    private val endPadding: Int,
    private val frame: DimensionSet,
) : (Any?, Any?, Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        // Arguments are cast unchecked: p1 must be the item scope, p3 a Composer, p2 and p4
        // Numbers, or a ClassCastException is thrown.
        val itemScope = p1 as FragmentStrictMode.IconCompatParcelizer
        val intValue = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changedFlags = (p4 as Number).toInt()
        // Mark the scope and index arguments as changed or unchanged
        var dirty = if ((changedFlags and 0xe) == 0) {
            (if (composer.changed(itemScope)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        // The index is compared only when the caller set no bits in 0x70, adding 32 if it changed
        // and 16 if not.
        if ((changedFlags and 0x70) == 0) {
            dirty = dirty or (if (composer.changedInt(intValue)) 32 else 16)
        }
        // With changedFlags 128 and scope and index unchanged, dirty is 130 or 16, giving 146;
        // that matches after masking with 0x2db, so the group is skipped when the composer is
        // skipping.
        if ((dirty and 0x2db) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposerTraceHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)", "")
            }
            // An index outside items throws IndexOutOfBoundsException, and the cast below throws
            // for any entry that is not a Question.
            val item = items.get(intValue)
            val itemChanged = dirty and 0xe
            val question = item as Question
            var itemDirty = if ((itemChanged and 0xe) == 0) {
                (if (!composer.changed(itemScope)) 2 else 4) or itemChanged
            } else {
                itemChanged
            }
            // itemChanged never exceeds 0xe, so this test always passes and itemDirty gains 32
            // when the question changed, 16 otherwise.
            if ((itemChanged and 0x70) == 0) {
                itemDirty = itemDirty or (if (!composer.changed(question)) 16 else 32)
            }
            if ((itemDirty and 0x2db) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // True when the question's id is in selectedIds; passed as questionItem's second
                // argument.
                val contains = selectedIds.contains(question.id)
                val modifier = itemScope.write(
                    Modifier2.empty,
                    AnimationSpecs.spring(
                        0.0f,
                        400.0f,
                        DrawCacheHolder.wrap(ThresholdResolver.resolve(DrawCacheHolder.defaultValue)),
                        1
                    )
                )
                val itemText = text
                val isSelected = selected
                val isEnabled = enabled
                val clickHandler = onClick
                val longClickHandler = onLongClick
                val flags = startPadding
                // Forward the caller's changed bits to the matching parameter slots
                val combined = (endPadding shl 21 and 0x1c00000) or
                    ((itemDirty shr 3 and 0xe) or (flags shr 6 and 0x1c00) or (flags shr 9 and 0x380000))
                // Bits of startPadding shifted left by 6 fill the 0xe000000 and 0x70000000 slots
                // of the flags passed below.
                val shifted = flags shl 6
                Questions.questionItem(
                    question,
                    contains,
                    false,
                    itemText,
                    modifier,
                    null,
                    isSelected,
                    isEnabled,
                    clickHandler,
                    longClickHandler,
                    false,
                    composer,
                    (shifted and 0x70000000) or (combined or (0xe000000 and shifted)),
                    0,
                    1060
                )
                // frame.itemSpacings needs at least two entries, or get(1) throws.
                DraggableIconHolder.render(
                    null,
                    frame.itemSpacings.get(1).value,
                    DimensionConverter.convert(0.5f),
                    0.0f,
                    composer,
                    384,
                    9
                )
            }
        }
    }
}
