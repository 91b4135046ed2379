// Stand-in for PSPDFKit's AnnotationCreationToolMenuItem (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.ui.toolbar;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

public enum AnnotationCreationToolMenuItem {
    HIGHLIGHT_ITEM(AnnotationTool.HIGHLIGHT), NOTE_ITEM(AnnotationTool.NOTE), INK_ITEM(AnnotationTool.INK), ERASER_ITEM(AnnotationTool.ERASER);

    /** The tool. */
    public final AnnotationTool AudioAttributesCompatParcelizer;
    /** The tool variant. */
    public final AnnotationToolVariant IconCompatParcelizer = AnnotationToolVariant.RemoteActionCompatParcelizer();
    /** The theme attribute index of the icon (none in the stand-in). */
    public final int AudioAttributesImplApi26Parcelizer = 0;
    /** The default icon resource (none in the stand-in). */
    public final int read = 0;
    /** The menu item id. */
    public final int write;
    /** The title string resource (none in the stand-in). */
    public final int AudioAttributesImplBaseParcelizer = 0;
    /** Whether the item shows the tool's colour and thickness. */
    public final boolean AudioAttributesImplApi21Parcelizer;

    AnnotationCreationToolMenuItem(AnnotationTool tool) {
        this.AudioAttributesCompatParcelizer = tool;
        this.write = 0x7f0a0000 + tool.ordinal();
        this.AudioAttributesImplApi21Parcelizer = tool != AnnotationTool.ERASER;
    }
}
