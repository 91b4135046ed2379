/*
 * Builds six fixed layouts of the annotation creation toolbar once, in a static initializer, and
 * exposes them as public list constants. Five of them nest item ids under a group id, so the
 * number of top-level entries matches the number in the constant's name. The sixth lists every
 * item as its own entry. Going from the four-entry preset up to ten, items are moved out of larger
 * groups into smaller groups or standalone entries, trading nesting for width. Nothing in this
 * class chooses between the lists.
 */
package toolbar;

import com.prirero.sisii16.R;
import java.util.ArrayList;
import java.util.List;

// Preset groupings of the annotation creation toolbar items, sized for different amounts of toolbar space.
public final class AnnotationToolbarPresets {
    /**
     * Four top-level entries hold 27 item ids, making this the most nested preset.
     */
    public static final List<ToolbarItemGroup> TOOLBAR_4_GROUPS;
    /**
     * Five entries; this preset splits the note, text, signature and media items out of the markup
     * group into a writing group.
     */
    public static final List<ToolbarItemGroup> TOOLBAR_5_GROUPS;
    /**
     * Six entries; the media items leave the writing group for their own multimedia group, leaving
     * five writing items.
     */
    public static final List<ToolbarItemGroup> TOOLBAR_6_GROUPS;
    /**
     * Eight entries; the eraser leaves the drawing group and undo and redo become separate
     * entries, adding two slots over the six-entry preset.
     */
    public static final List<ToolbarItemGroup> TOOLBAR_8_GROUPS;
    /**
     * Ten entries with no writing group: freetext callout joins markup, note, freetext and
     * signature stand alone, and the instant comment marker appears in no entry.
     */
    public static final List<ToolbarItemGroup> TOOLBAR_10_GROUPS;
    /**
     * One single-id entry per item, 26 in all; like the ten-entry preset, it leaves out the
     * instant comment marker.
     */
    public static final List<ToolbarItemGroup> TOOLBAR_ALL_ITEMS;

    static {
        // The capacity argument only presizes the backing array, and the entries added below set
        // the real count. Because final fixes only the reference, any caller that adds to or
        // removes from one of these lists changes that preset for every later reader in the
        // process.
        TOOLBAR_4_GROUPS = new ArrayList(4);
        // The two-argument constructor takes a group id followed by the item ids placed under it.
        // Here the markup group also carries the note, instant comment marker, text, signature and
        // media items, which larger presets move into separate groups. In this group the note
        // comes before the instant comment marker, the reverse of their order in the writing
        // groups of the five-, six- and eight-entry presets.
        TOOLBAR_4_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight, R.id.pspdf__annotation_creation_toolbar_item_squiggly, R.id.pspdf__annotation_creation_toolbar_item_strikeout, R.id.pspdf__annotation_creation_toolbar_item_underline, R.id.pspdf__annotation_creation_toolbar_item_redaction, R.id.pspdf__annotation_creation_toolbar_item_note, R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker, R.id.pspdf__annotation_creation_toolbar_item_freetext, R.id.pspdf__annotation_creation_toolbar_item_freetext_callout, R.id.pspdf__annotation_creation_toolbar_item_signature, R.id.pspdf__annotation_creation_toolbar_item_image, R.id.pspdf__annotation_creation_toolbar_item_stamp, R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound}));
        TOOLBAR_4_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen, R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter, R.id.pspdf__annotation_creation_toolbar_item_magic_ink, R.id.pspdf__annotation_creation_toolbar_item_line, R.id.pspdf__annotation_creation_toolbar_item_line_arrow, R.id.pspdf__annotation_creation_toolbar_item_square, R.id.pspdf__annotation_creation_toolbar_item_circle, R.id.pspdf__annotation_creation_toolbar_item_polygon, R.id.pspdf__annotation_creation_toolbar_item_polyline, R.id.pspdf__annotation_creation_toolbar_item_eraser}));
        // The one-argument constructor takes a single item id with no children, so the picker gets
        // a top-level slot of its own in every preset.
        TOOLBAR_4_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        // Undo and redo stay paired under one group id in the four-, five- and six-entry presets
        // and become separate entries only from eight entries up.
        TOOLBAR_4_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_creation_toolbar_item_undo, R.id.pspdf__annotation_creation_toolbar_item_redo}));
        TOOLBAR_5_GROUPS = new ArrayList(5);
        TOOLBAR_5_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight, R.id.pspdf__annotation_creation_toolbar_item_squiggly, R.id.pspdf__annotation_creation_toolbar_item_strikeout, R.id.pspdf__annotation_creation_toolbar_item_underline, R.id.pspdf__annotation_creation_toolbar_item_redaction}));
        // The writing group keeps all nine writing and media items together, so the five entries
        // cover the same 27 items as the four-entry preset.
        TOOLBAR_5_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_writing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker, R.id.pspdf__annotation_creation_toolbar_item_note, R.id.pspdf__annotation_creation_toolbar_item_freetext, R.id.pspdf__annotation_creation_toolbar_item_freetext_callout, R.id.pspdf__annotation_creation_toolbar_item_signature, R.id.pspdf__annotation_creation_toolbar_item_image, R.id.pspdf__annotation_creation_toolbar_item_stamp, R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound}));
        // The eraser is still the last member of the drawing group here, as in the four- and
        // six-entry presets.
        TOOLBAR_5_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen, R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter, R.id.pspdf__annotation_creation_toolbar_item_magic_ink, R.id.pspdf__annotation_creation_toolbar_item_line, R.id.pspdf__annotation_creation_toolbar_item_line_arrow, R.id.pspdf__annotation_creation_toolbar_item_square, R.id.pspdf__annotation_creation_toolbar_item_circle, R.id.pspdf__annotation_creation_toolbar_item_polygon, R.id.pspdf__annotation_creation_toolbar_item_polyline, R.id.pspdf__annotation_creation_toolbar_item_eraser}));
        TOOLBAR_5_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        TOOLBAR_5_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_creation_toolbar_item_undo, R.id.pspdf__annotation_creation_toolbar_item_redo}));
        TOOLBAR_6_GROUPS = new ArrayList(6);
        TOOLBAR_6_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight, R.id.pspdf__annotation_creation_toolbar_item_squiggly, R.id.pspdf__annotation_creation_toolbar_item_strikeout, R.id.pspdf__annotation_creation_toolbar_item_underline, R.id.pspdf__annotation_creation_toolbar_item_redaction}));
        TOOLBAR_6_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_writing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker, R.id.pspdf__annotation_creation_toolbar_item_note, R.id.pspdf__annotation_creation_toolbar_item_freetext, R.id.pspdf__annotation_creation_toolbar_item_freetext_callout, R.id.pspdf__annotation_creation_toolbar_item_signature}));
        TOOLBAR_6_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen, R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter, R.id.pspdf__annotation_creation_toolbar_item_magic_ink, R.id.pspdf__annotation_creation_toolbar_item_line, R.id.pspdf__annotation_creation_toolbar_item_line_arrow, R.id.pspdf__annotation_creation_toolbar_item_square, R.id.pspdf__annotation_creation_toolbar_item_circle, R.id.pspdf__annotation_creation_toolbar_item_polygon, R.id.pspdf__annotation_creation_toolbar_item_polyline, R.id.pspdf__annotation_creation_toolbar_item_eraser}));
        // From this preset on, image, stamp, camera and sound form a multimedia group, with the
        // same four ids in the same order in the eight- and ten-entry presets.
        TOOLBAR_6_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_multimedia, new int[]{R.id.pspdf__annotation_creation_toolbar_item_image, R.id.pspdf__annotation_creation_toolbar_item_stamp, R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound}));
        TOOLBAR_6_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        TOOLBAR_6_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_creation_toolbar_item_undo, R.id.pspdf__annotation_creation_toolbar_item_redo}));
        TOOLBAR_8_GROUPS = new ArrayList(8);
        TOOLBAR_8_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight, R.id.pspdf__annotation_creation_toolbar_item_squiggly, R.id.pspdf__annotation_creation_toolbar_item_strikeout, R.id.pspdf__annotation_creation_toolbar_item_underline, R.id.pspdf__annotation_creation_toolbar_item_redaction}));
        TOOLBAR_8_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_writing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker, R.id.pspdf__annotation_creation_toolbar_item_note, R.id.pspdf__annotation_creation_toolbar_item_freetext, R.id.pspdf__annotation_creation_toolbar_item_freetext_callout, R.id.pspdf__annotation_creation_toolbar_item_signature}));
        // Polyline now ends the drawing group, leaving nine members here and in the ten-entry
        // preset. The eraser, which closes the group in the smaller presets, is added below as a
        // top-level entry.
        TOOLBAR_8_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen, R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter, R.id.pspdf__annotation_creation_toolbar_item_magic_ink, R.id.pspdf__annotation_creation_toolbar_item_line, R.id.pspdf__annotation_creation_toolbar_item_line_arrow, R.id.pspdf__annotation_creation_toolbar_item_square, R.id.pspdf__annotation_creation_toolbar_item_circle, R.id.pspdf__annotation_creation_toolbar_item_polygon, R.id.pspdf__annotation_creation_toolbar_item_polyline}));
        TOOLBAR_8_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_multimedia, new int[]{R.id.pspdf__annotation_creation_toolbar_item_image, R.id.pspdf__annotation_creation_toolbar_item_stamp, R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound}));
        TOOLBAR_8_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        TOOLBAR_8_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        // Undo and redo are added here as two separate entries. Together with the standalone
        // eraser, this accounts for the two extra slots over the six-entry preset.
        TOOLBAR_8_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_undo));
        TOOLBAR_8_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_redo));
        TOOLBAR_10_GROUPS = new ArrayList(10);
        // Since this preset has no writing group, freetext callout moves into the markup group,
        // giving it six members.
        TOOLBAR_10_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight, R.id.pspdf__annotation_creation_toolbar_item_squiggly, R.id.pspdf__annotation_creation_toolbar_item_strikeout, R.id.pspdf__annotation_creation_toolbar_item_underline, R.id.pspdf__annotation_creation_toolbar_item_redaction, R.id.pspdf__annotation_creation_toolbar_item_freetext_callout}));
        // Note, freetext and signature each take a top-level slot. The instant comment marker,
        // which the writing group held, is not added to this preset at all, so it holds 26 item
        // ids against 27 in the smaller presets.
        TOOLBAR_10_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_note));
        TOOLBAR_10_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_freetext));
        TOOLBAR_10_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_signature));
        TOOLBAR_10_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen, R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter, R.id.pspdf__annotation_creation_toolbar_item_magic_ink, R.id.pspdf__annotation_creation_toolbar_item_line, R.id.pspdf__annotation_creation_toolbar_item_line_arrow, R.id.pspdf__annotation_creation_toolbar_item_square, R.id.pspdf__annotation_creation_toolbar_item_circle, R.id.pspdf__annotation_creation_toolbar_item_polygon, R.id.pspdf__annotation_creation_toolbar_item_polyline}));
        TOOLBAR_10_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_multimedia, new int[]{R.id.pspdf__annotation_creation_toolbar_item_image, R.id.pspdf__annotation_creation_toolbar_item_stamp, R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound}));
        TOOLBAR_10_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        TOOLBAR_10_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        TOOLBAR_10_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_undo));
        TOOLBAR_10_GROUPS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_redo));
        // Each of the 26 entries below uses the one-argument constructor, so no item is nested,
        // and the list grows past its starting capacity of 20 as it is filled.
        TOOLBAR_ALL_ITEMS = new ArrayList(20);
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_highlight));
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_squiggly));
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_strikeout));
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_underline));
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_redaction));
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_note));
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_freetext));
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_freetext_callout));
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_signature));
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_ink_pen));
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter));
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_magic_ink));
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_line));
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_line_arrow));
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_square));
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_circle));
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_polygon));
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_polyline));
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_image));
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_stamp));
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_camera));
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_sound));
        // Eraser, picker, undo and redo close this list in the same order that they close the
        // eight- and ten-entry presets.
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_undo));
        TOOLBAR_ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_redo));
    }
}
