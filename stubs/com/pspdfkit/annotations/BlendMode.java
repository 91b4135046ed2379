// Stand-in for PSPDFKit's BlendMode (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.annotations;

public enum BlendMode {
    NORMAL, MULTIPLY, SCREEN, OVERLAY, DARKEN, LIGHTEN;
}
