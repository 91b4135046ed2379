// Stand-in for PSPDFKit's PageFitMode (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.configuration.page;

public enum PageFitMode {
    FIT_TO_SCREEN, FIT_TO_WIDTH;
}
