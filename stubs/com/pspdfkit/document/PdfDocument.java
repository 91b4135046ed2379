// Stand-in for PSPDFKit's PdfDocument (PSPDFKit is not served by any registry): an opened document, its pages and its
// annotations. internal.ld is the one implementation.
package com.pspdfkit.document;

import com.pspdfkit.annotations.AnnotationProvider;

public interface PdfDocument {
    int getPageCount();

    /** The page's text; the stand-in has no text engine, so it is always "". */
    String getPageText(int pageIndex);

    AnnotationProvider getAnnotationProvider();

    /** Whether the document has changes not written yet. */
    boolean wasModified();

    /** Writes the changes into the file; false when nothing was written. */
    boolean saveIfModified() throws java.io.IOException;
}
