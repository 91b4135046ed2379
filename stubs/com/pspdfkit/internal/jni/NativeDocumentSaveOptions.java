// Stand-in for PSPDFKit's internal NativeDocumentSaveOptions (PSPDFKit is not served by any registry): how a document is written.
package com.pspdfkit.internal.jni;

import java.util.EnumSet;

public final class NativeDocumentSaveOptions {
    public final NativeDocumentSecurityOptions securityOptions;
    public final EnumSet<NativeDocumentSaveFlags> flags;

    public NativeDocumentSaveOptions(NativeDocumentSecurityOptions securityOptions, EnumSet<NativeDocumentSaveFlags> flags) {
        this.securityOptions = securityOptions;
        this.flags = flags;
    }
}
