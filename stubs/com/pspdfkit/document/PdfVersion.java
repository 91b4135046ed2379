// Stand-in for PSPDFKit's PdfVersion (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.document;

public enum PdfVersion {
    PDF_1_0, PDF_1_1, PDF_1_2, PDF_1_3, PDF_1_4, PDF_1_5, PDF_1_6, PDF_1_7;
}
