// Stand-in for PSPDFKit's NativeAnnotationType (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.internal.jni;

public enum NativeAnnotationType {
    NONE, NOTE, HIGHLIGHT, STRIKEOUT, UNDERLINE, SQUIGGLY, FREETEXT, INK, SQUARE, CIRCLE, LINE, POLYGON, POLYLINE, STAMP, LINK, SOUND, WIDGET, REDACT;
}
