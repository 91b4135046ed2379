// Stand-in for PSPDFKit's TextSelectionController (PSPDFKit is not served by any registry): the text selection mode.
// The stand-in has no text engine, so no text is ever selected.
package com.pspdfkit.ui.special_mode.controller;

public interface TextSelectionController {
    String getSelectedText();
}
