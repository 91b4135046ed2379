// Stand-in for PSPDFKit's AnnotationTool (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.ui.special_mode.controller;

public enum AnnotationTool {
    NONE(0), NOTE(0), HIGHLIGHT(0), INK(0), ERASER(0), FREETEXT(0), INSTANT_COMMENT_MARKER(0), INSTANT_HIGHLIGHT_COMMENT(0);

    /** The tool's title string resource (0: none). */
    public final int ResultReceiver;

    AnnotationTool(int titleRes) {
        this.ResultReceiver = titleRes;
    }
}
