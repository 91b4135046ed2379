// Stand-in for PSPDFKit's PdfDrawableProvider (PSPDFKit is not served by any registry): drawings laid over pages.
package com.pspdfkit.ui.drawable;

public interface PdfDrawableProvider {
}
