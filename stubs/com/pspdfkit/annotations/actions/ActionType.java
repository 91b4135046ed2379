// Stand-in for PSPDFKit's ActionType (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.annotations.actions;

public enum ActionType {
    GOTO, URI, LAUNCH, JAVASCRIPT, RESET_FORM, IMPORT_DATA;
}
