// Stand-in for PSPDFKit's PagePosition (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.document.processor;

public enum PagePosition {
    TOP_LEFT, TOP_CENTER, TOP_RIGHT, CENTER_LEFT, CENTER, CENTER_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT;
}
