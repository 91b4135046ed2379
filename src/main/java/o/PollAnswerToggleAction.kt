package o

import com.prirero.android.ui.livestream.model.PollAnswer

/**
 * Toggles a poll answer's selection state based on selection limit logic.
 */
class PollAnswerToggleAction(
    private val selectable: Boolean,
    private val multiple: Boolean,
    private val selectedIds: MutableList<String>,
    private val pollConfig: PolliOSConfig,
    private val answer: PollAnswer
) : () -> Unit {
    override fun invoke() {
        if (selectable) {
            // With multiple off, a tap adds an answer only while fewer than type answers are
            // selected; a selected one is always deselected.
            if (multiple || selectedIds.size < pollConfig.type || answer.id in selectedIds) {
                // If remove finds nothing, the answer is added, so a second tap deselects it.
                if (!selectedIds.remove(answer.id)) {
                    selectedIds.add(answer.id)
                }
            }
        } else {
            // Non-selectable mode keeps exactly one answer.
            selectedIds.clear()
            selectedIds.add(answer.id)
        }
    }
}
