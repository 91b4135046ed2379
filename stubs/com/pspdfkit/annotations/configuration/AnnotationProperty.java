// Stand-in for PSPDFKit's AnnotationProperty (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.annotations.configuration;

public enum AnnotationProperty {
    COLOR, FILL_COLOR, THICKNESS, ALPHA, LINE_ENDS_FILL_COLOR, BORDER_STYLE, TEXT_SIZE, FONT;
}
