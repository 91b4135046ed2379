// Stand-in for PSPDFKit's obfuscated internal kj (PSPDFKit is not served by any registry): holds c, an action run on the document view.
package com.pspdfkit.internal;

import com.pspdfkit.internal.views.document.DocumentView;

public final class kj {
    private kj() {
    }

    public interface c {
        void a(DocumentView documentView);
    }
}
