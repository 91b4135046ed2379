/*
 * Returns the lambda that renders one item of a participant list by index. It merges the incoming
 * change flags with composer.changed checks on the scope, the index and the item. The composer
 * skips the group when those flags show nothing new. Otherwise the lambda emits a ParticipantItem
 * for items[index], followed by a DraggableIconHolder that reads state.entries[1].
 */
package shared

import androidx.fragment.app.strictmode.FragmentStrictMode
import com.prirero.android.ui.livestream.model.Participant

internal fun ItemsContent(
    items: List<Participant>,
    selected: Boolean,
    onClick: (Participant) -> Unit,
    flags: Int,
    state: PanelState
): (FragmentStrictMode.IconCompatParcelizer, Int, Composer, Int) -> Unit = { scope, index, composer, changed ->
    // Skip the item when neither the scope nor the index changed
    var dirty = changed
    if (changed and 0xe == 0) {
        // Sets 4 when the composer reports that the scope changed and 2 when it did not, and keeps
        // the caller's other bits.
        dirty = (if (composer.changed(scope)) 4 else 2) or changed
    }
    if (changed and 0x70 == 0) {
        dirty = dirty or (if (composer.changed(index)) 32 else 16)
    }
    if (dirty and 0x2db == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // The index must fall within items, or this line throws.
        val item = items[index]
        var itemDirty = dirty and 0xe
        if (itemDirty and 0x70 == 0) {
            itemDirty = itemDirty or (if (composer.changed(item)) 32 else 16)
        }
        if (itemDirty and 0x2d1 == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ParticipantItem(
                null,
                item,
                selected,
                onClick,
                composer,
                (flags and 0x1c00) or ((itemDirty and 0x70) or (flags and 0x380)),
                1
            )
            // Requires state.entries to hold at least two elements.
            DraggableIconHolder(
                null,
                state.entries[1].value,
                0.0f,
                0.0f,
                composer,
                0,
                13
            )
        }
    }
}
