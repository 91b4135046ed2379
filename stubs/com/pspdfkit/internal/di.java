// Stand-in for PSPDFKit's obfuscated internal di (PSPDFKit is not served by any registry): a list view of the outline/bookmarks pager.
package com.pspdfkit.internal;

import com.pspdfkit.configuration.PdfConfiguration;

public class di {
    /** Item click listener. */
    public interface b {
        void a(di view, Object item);
    }

    private Object document;
    private PdfConfiguration configuration;

    /** Shows the document with the configuration. */
    public void a(ld document, PdfConfiguration configuration) {
        this.document = document;
        this.configuration = configuration;
    }
}
