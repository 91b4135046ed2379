/*
 * Holds five fixed layouts of the annotation editing toolbar as shared lists of ToolbarItemGroup,
 * filled once when the object is first used. Every list covers the same eleven item ids: copy,
 * cut, picker, play, record, annotation note, edit, undo, redo, share and delete. The lists differ
 * only in how those ids are bundled. In declaration order they hold 4, 5, 6, 7 and 11 entries, and
 * each step splits more items out into entries of their own. The lists are public, mutable and
 * exposed to Java as static fields, so a change made by any caller is seen by every other caller.
 */
package o

import com.prirero.sisii16.R

object AnnotationToolbarGroups {
    /**
     * Four entries, the most bundled layout: delete, note, edit and share all sit inside the
     * edit_share group.
     */
    @JvmField
    val defaultGroups: MutableList<ToolbarItemGroup> = ArrayList(4)
    /**
     * Five entries: delete is taken out of edit_share into its own entry at the end, and
     * edit_share moves ahead of undo/redo.
     */
    @JvmField
    val readGroups: MutableList<ToolbarItemGroup> = ArrayList(5)
    /**
     * Six entries: edit is also split out and placed before undo/redo, so edit_share keeps only
     * note and share.
     */
    @JvmField
    val writeGroups: MutableList<ToolbarItemGroup> = ArrayList(6)
    /**
     * Seven entries: edit_share is gone, so note, edit, share and delete each stand alone; only
     * copy/cut, inspector and undo/redo keep a group id.
     */
    @JvmField
    val iconGroups: MutableList<ToolbarItemGroup> = ArrayList(7)
    /**
     * One entry per item, none with a group id; 9 is only the ArrayList's starting capacity, and
     * the list grows to hold all 11 entries added below.
     */
    @JvmField
    val items: MutableList<ToolbarItemGroup> = ArrayList(9)

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block runs after
     * the five lists above are created; the lists must stay declared above it.
     */
    init {
        // Throughout, a _group_ id comes first when present and the item ids it holds follow; an
        // entry built from a single item id carries no group id.
        defaultGroups.add(
            ToolbarItemGroup(
                R.id.pspdf__annotation_editing_toolbar_group_copy_cut,
                R.id.pspdf__annotation_editing_toolbar_item_copy,
                R.id.pspdf__annotation_editing_toolbar_item_cut
            )
        )

        // The inspector group bundles picker, play and record and is identical in all four grouped
        // lists.
        defaultGroups.add(
            ToolbarItemGroup(
                R.id.pspdf__annotation_editing_toolbar_group_inspector,
                R.id.pspdf__annotation_editing_toolbar_item_picker,
                R.id.pspdf__annotation_editing_toolbar_item_play,
                R.id.pspdf__annotation_editing_toolbar_item_record
            )
        )

        defaultGroups.add(
            ToolbarItemGroup(
                R.id.pspdf__annotation_editing_toolbar_group_undo_redo,
                R.id.pspdf__annotation_editing_toolbar_item_undo,
                R.id.pspdf__annotation_editing_toolbar_item_redo
            )
        )

        // Only in this list does delete sit inside a group; every other list gives it an entry of
        // its own, placed last.
        defaultGroups.add(
            ToolbarItemGroup(
                R.id.pspdf__annotation_editing_toolbar_group_edit_share,
                R.id.pspdf__annotation_editing_toolbar_item_delete,
                R.id.pspdf__annotation_editing_toolbar_item_annotation_note,
                R.id.pspdf__annotation_editing_toolbar_item_edit,
                R.id.pspdf__annotation_editing_toolbar_item_share
            )
        )

        // Copy/cut and then inspector lead every grouped list; the lists diverge only from the
        // third entry on.
        readGroups.add(
            ToolbarItemGroup(
                R.id.pspdf__annotation_editing_toolbar_group_copy_cut,
                R.id.pspdf__annotation_editing_toolbar_item_copy,
                R.id.pspdf__annotation_editing_toolbar_item_cut
            )
        )

        readGroups.add(
            ToolbarItemGroup(
                R.id.pspdf__annotation_editing_toolbar_group_inspector,
                R.id.pspdf__annotation_editing_toolbar_item_picker,
                R.id.pspdf__annotation_editing_toolbar_item_play,
                R.id.pspdf__annotation_editing_toolbar_item_record
            )
        )

        readGroups.add(
            ToolbarItemGroup(
                R.id.pspdf__annotation_editing_toolbar_group_edit_share,
                R.id.pspdf__annotation_editing_toolbar_item_annotation_note,
                R.id.pspdf__annotation_editing_toolbar_item_edit,
                R.id.pspdf__annotation_editing_toolbar_item_share
            )
        )

        readGroups.add(
            ToolbarItemGroup(
                R.id.pspdf__annotation_editing_toolbar_group_undo_redo,
                R.id.pspdf__annotation_editing_toolbar_item_undo,
                R.id.pspdf__annotation_editing_toolbar_item_redo
            )
        )

        // Delete as a bare item id, so it is not bundled with any other item.
        readGroups.add(
            ToolbarItemGroup(
                R.id.pspdf__annotation_editing_toolbar_item_delete
            )
        )

        writeGroups.add(
            ToolbarItemGroup(
                R.id.pspdf__annotation_editing_toolbar_group_copy_cut,
                R.id.pspdf__annotation_editing_toolbar_item_copy,
                R.id.pspdf__annotation_editing_toolbar_item_cut
            )
        )

        writeGroups.add(
            ToolbarItemGroup(
                R.id.pspdf__annotation_editing_toolbar_group_inspector,
                R.id.pspdf__annotation_editing_toolbar_item_picker,
                R.id.pspdf__annotation_editing_toolbar_item_play,
                R.id.pspdf__annotation_editing_toolbar_item_record
            )
        )

        // Edit alone, ahead of undo/redo.
        writeGroups.add(
            ToolbarItemGroup(
                R.id.pspdf__annotation_editing_toolbar_item_edit
            )
        )

        writeGroups.add(
            ToolbarItemGroup(
                R.id.pspdf__annotation_editing_toolbar_group_undo_redo,
                R.id.pspdf__annotation_editing_toolbar_item_undo,
                R.id.pspdf__annotation_editing_toolbar_item_redo
            )
        )

        // With edit and delete split out, edit_share is left with note and share.
        writeGroups.add(
            ToolbarItemGroup(
                R.id.pspdf__annotation_editing_toolbar_group_edit_share,
                R.id.pspdf__annotation_editing_toolbar_item_annotation_note,
                R.id.pspdf__annotation_editing_toolbar_item_share
            )
        )

        writeGroups.add(
            ToolbarItemGroup(
                R.id.pspdf__annotation_editing_toolbar_item_delete
            )
        )

        iconGroups.add(
            ToolbarItemGroup(
                R.id.pspdf__annotation_editing_toolbar_group_copy_cut,
                R.id.pspdf__annotation_editing_toolbar_item_copy,
                R.id.pspdf__annotation_editing_toolbar_item_cut
            )
        )

        iconGroups.add(
            ToolbarItemGroup(
                R.id.pspdf__annotation_editing_toolbar_group_inspector,
                R.id.pspdf__annotation_editing_toolbar_item_picker,
                R.id.pspdf__annotation_editing_toolbar_item_play,
                R.id.pspdf__annotation_editing_toolbar_item_record
            )
        )

        // From here on, note, edit, share and delete are single entries.
        iconGroups.add(
            ToolbarItemGroup(
                R.id.pspdf__annotation_editing_toolbar_item_annotation_note
            )
        )

        iconGroups.add(
            ToolbarItemGroup(
                R.id.pspdf__annotation_editing_toolbar_item_edit
            )
        )

        iconGroups.add(
            ToolbarItemGroup(
                R.id.pspdf__annotation_editing_toolbar_group_undo_redo,
                R.id.pspdf__annotation_editing_toolbar_item_undo,
                R.id.pspdf__annotation_editing_toolbar_item_redo
            )
        )

        iconGroups.add(
            ToolbarItemGroup(
                R.id.pspdf__annotation_editing_toolbar_item_share
            )
        )

        iconGroups.add(
            ToolbarItemGroup(
                R.id.pspdf__annotation_editing_toolbar_item_delete
            )
        )

        // The same eleven items in the same order as iconGroups, each wrapped as its own entry.
        items.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_copy))
        items.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_cut))
        items.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_picker))
        items.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_play))
        items.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_record))
        items.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_annotation_note))
        items.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_edit))
        items.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_undo))
        items.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_redo))
        items.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_share))
        items.add(ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_delete))
    }
}
