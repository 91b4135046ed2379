// Stand-in for PSPDFKit's DocumentSource (PSPDFKit is not served by any registry): where a document comes from.
package com.pspdfkit.document;

import com.pspdfkit.document.providers.ContentResolverDataProvider;

public class DocumentSource {
    private final ContentResolverDataProvider dataProvider;

    public DocumentSource(ContentResolverDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    public ContentResolverDataProvider getDataProvider() {
        return dataProvider;
    }
}
