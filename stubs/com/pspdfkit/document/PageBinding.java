// Stand-in for PSPDFKit's PageBinding (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.document;

public enum PageBinding {
    UNKNOWN, LEFT_EDGE, RIGHT_EDGE;
}
