// Stand-in for PSPDFKit's internal NativeDocumentSecurityOptions (PSPDFKit is not served by any registry): passwords and permissions of an output file.
package com.pspdfkit.internal.jni;

public final class NativeDocumentSecurityOptions {
}
