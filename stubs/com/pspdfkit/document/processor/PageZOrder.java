// Stand-in for PSPDFKit's PageZOrder (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.document.processor;

public enum PageZOrder {
    BACKGROUND, FOREGROUND;
}
