// Stand-in for PSPDFKit's PageScrollDirection (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.configuration.page;

public enum PageScrollDirection {
    HORIZONTAL, VERTICAL;
}
