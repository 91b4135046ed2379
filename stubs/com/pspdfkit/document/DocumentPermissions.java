// Stand-in for PSPDFKit's DocumentPermissions (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.document;

public enum DocumentPermissions {
    PRINTING, MODIFICATION, EXTRACT, ANNOTATIONS_AND_FORMS, FILL_FORMS, EXTRACT_ACCESSIBILITY, ASSEMBLE, PRINT_HIGH_QUALITY;
}
