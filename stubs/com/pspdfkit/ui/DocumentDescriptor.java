// Stand-in for PSPDFKit's DocumentDescriptor (PSPDFKit is not served by any registry): one open document of the viewer and its title.
package com.pspdfkit.ui;

import com.pspdfkit.document.DocumentSource;

public class DocumentDescriptor {
    public final DocumentSource source;
    private String title;

    public DocumentDescriptor(DocumentSource source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
