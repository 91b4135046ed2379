// Stand-in for PSPDFKit's PdfThumbnailBarController (PSPDFKit is not served by any registry): the kind of bar that a
// PdfThumbnailBar shows, and the document listener that keeps it on the fragment's page.
package com.pspdfkit.ui.thumbnail;

import com.pspdfkit.listeners.DocumentListener;

public interface PdfThumbnailBarController {
    DocumentListener getDocumentListener();
}
