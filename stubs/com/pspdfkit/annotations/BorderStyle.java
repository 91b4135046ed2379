// Stand-in for PSPDFKit's BorderStyle (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.annotations;

public enum BorderStyle {
    NONE, SOLID, DASHED, BEVELED, INSET, UNDERLINE;
}
