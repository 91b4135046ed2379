// Stand-in for PSPDFKit's LineEndType (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.annotations;

public enum LineEndType {
    NONE, SQUARE, CIRCLE, DIAMOND, OPEN_ARROW, CLOSED_ARROW, BUTT;
}
